package mask

/** Told the choice made in the industry or identity list: its type and its style (position). */
interface MaskStyleListener {
    fun onStyleSelected(type: Int, style: Int)
}
