package collections

/** List helpers the ad callbacks use. */
object ListUtils {
    /** The list's first element, or null when it is empty. */
    @JvmStatic
    fun firstOrNull(list: List<*>): Any? = list.firstOrNull()
}
