package callback

/** Told the watermark chosen in a category's grid: its type and its style within the type. */
interface MaskSelectListener {
    fun onMaskSelected(type: Int, id: Int)
}
