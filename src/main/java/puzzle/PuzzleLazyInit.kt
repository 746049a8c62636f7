package puzzle

import com.melsavan.camera.biz.other.activity.PuzzleActivity

/**
 * Reads what the collage screen was started with; [kind] says which extra: 0 the photos' paths
 * ("pathList", none: an empty list), 1 the collage style ("style", 1 to 4), 2 and 3 the photos'
 * width and height ratio ("ratio_width", "ratio_height"; 3:4 when not given). Nothing is read
 * under any other kind.
 */
class PuzzleLazyInit(private val activity: PuzzleActivity, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        val intent = activity.intent
        return when (kind) {
            0 -> intent.getStringArrayListExtra("pathList") ?: ArrayList<String>()
            1 -> intent.getIntExtra("style", 1)
            2 -> intent.getIntExtra("ratio_width", 3)
            3 -> intent.getIntExtra("ratio_height", 4)
            else -> null
        }
    }
}
