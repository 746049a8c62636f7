/*
 * Builds a photo-collage screen in one pass of onCreate. The activity holds no fields of its own
 * besides five lazy delegates. The page list, layout type and image width and height are read
 * through typed getters that cast whatever the lazy initializers return. `type` is the first of
 * them touched, so the initializers that are read run on the main thread inside onCreate. Sizes
 * are whole pixels taken from WindowManager's default display, ScreenUtil or the system display
 * density, scaled by the image aspect ratio with integer division. Coil requests are only queued
 * here, so images appear after onCreate returns, and click handlers go on puzzleBack first and
 * puzzleSave last.
 */
package com.melsavan.camera.biz.other.activity

import puzzle.PuzzleClickListener
import puzzle.PuzzleLazyInit
import util.DensityUtil
import screen.ScreenUtil
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.melsavan.camera.base.BaseBindingActivity
import com.pelbezo.spsyxj.R
import com.pelbezo.spsyxj.databinding.ActivityPuzzleBinding
import com.gyf.immersionbar.ktx.immersionBar
import coil.Coil
import coil.request.ImageRequest

/**
 * Shows the pages in one of four grids. `type` picks the container that is made visible (puzzleStyle1, puzzleStyle2, puzzleStyle3
 * or puzzleStyle4). The page count picks how the slots inside it are sized. Each page string is then loaded
 * into a slot by its position in `pages`.
 */
class PuzzleActivity: BaseBindingActivity<ActivityPuzzleBinding>(ActivityPuzzleBinding::inflate) {

    companion object {
        const val START_INDEX = 0
    }

    // Lazily created values backing the properties below
    private val pagesLazy = lazy(PuzzleLazyInit(this, 0))

    /**
     * Kotlin's lazy defaults to synchronized mode. The initializer runs once, on the first read of
     * `type`, and its result is cached for the life of the activity, so later reads never call it
     * again.
     */
    private val typeLazy = lazy(PuzzleLazyInit(this, 1))

    /**
     * Denominator in every branch that derives a height from a width. A stored value of zero makes
     * those branches throw ArithmeticException before any image is queued.
     */
    private val imageWidthLazy = lazy(PuzzleLazyInit(this, 2))

    /**
     * Denominator wherever a width is derived from a height (type 1 with two or three pages, type
     * 3 with more than four) and a numerator elsewhere. A zero here throws in those branches and
     * collapses the other heights to 0.
     */
    private val imageHeightLazy = lazy(PuzzleLazyInit(this, 3))

    private val extraLazy = lazy(PuzzleLazyInit(this, 4))

    /**
     * The cast checks only that the value is an ArrayList, not its element types. A non-String
     * element fails later, when forEachIndexed passes it to a String-typed lambda parameter. The
     * getter recasts on every read, but the list always comes from the cached lazy value.
     */
    @Suppress("UNCHECKED_CAST")
    val pages: ArrayList<String>
        get() = pagesLazy.value as ArrayList<String>

    /**
     * Going through Number lets the initializer return Int, Long, Float or Double. toInt truncates
     * a fraction toward zero, and a null or non-number value throws on read.
     */
    val imageHeight: Int
        get() = (imageHeightLazy.value as Number).toInt()

    /**
     * Same conversion as imageHeight. Each branch computes the missing side as one side times
     * imageHeight / imageWidth, or the reverse, multiplying first so the ratio is not lost to
     * integer truncation.
     */
    val imageWidth: Int
        get() = (imageWidthLazy.value as Number).toInt()

    /**
     * Only values 1 to 4 select a layout. Any other number leaves every container at its inflated
     * visibility and loads no images, though both click listeners are still bound.
     */
    val type: Int
        get() = (typeLazy.value as Number).toInt()

    /**
     * Everything below runs synchronously before the first layout pass, so the layoutParams
     * assigned here are the ones the first measure uses.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ImmersionBar setup: fitsSystemWindows(true) keeps content out from under the status bar,
        // the bar is painted white, and statusBarDarkFont(false) keeps light status-bar icons.
        immersionBar {
            fitsSystemWindows(true)
            statusBarColor(R.color.white)
            statusBarDarkFont(false)
        }
        // Both listeners receive this activity and differ only in their second argument. puzzleBack is
        // bound before the layout setup, and puzzleSave after it, whatever the type.
        DensityUtil.setOnClick(binding.puzzleBack, PuzzleClickListener(this, 0))
        when (type) {
            1 -> {
                binding.puzzleStyle1.visibility = View.VISIBLE
                when (pages.size) {
                    1 -> {
                        // Single page: the slot takes the full display width and its height
                        // follows the image ratio. For example, a 1080 px wide display and a
                        // 3000x4000 image give height = 1080 * 4000 / 3000 = 1440, so puzzleStyle1
                        // and puzzle1Slot1 both become 1080x1440.
                        val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
                        val width = wm.defaultDisplay.width
                        // The product is an Int, so width * imageHeight must stay under
                        // Int.MAX_VALUE (about 2.1 billion). On a 1080 px display that caps
                        // imageHeight at roughly two million before the result wraps negative.
                        val height = width * imageHeight / imageWidth
                        binding.puzzleStyle1.layoutParams = binding.puzzleStyle1.layoutParams.apply {
                            this.width = width
                            this.height = height
                        }
                        binding.puzzle1Slot1.layoutParams = binding.puzzle1Slot1.layoutParams.apply {
                            this.width = width
                            this.height = height
                        }
                        // With one page, the other two slots and both gaps are set to GONE rather
                        // than INVISIBLE, so they take no space beside puzzle1Slot1.
                        binding.puzzle1Slot2.visibility = View.GONE
                        binding.puzzle1Slot3.visibility = View.GONE
                        binding.puzzle1Gap1.visibility = View.GONE
                        binding.puzzle1Gap2.visibility = View.GONE
                    }
                    2 -> {
                        val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
                        // (0.5f + 2 * density).toInt() rounds 2dp to the nearest pixel, because
                        // toInt truncates toward zero. At density 2.625, 0.5 + 5.25 = 5.75 gives
                        // 5. At density 3.0, 6.5 gives 6, so a 2340 px display leaves 2334.
                        val screenHeight = wm.defaultDisplay.height - (0.5f + 2 * Resources.getSystem().displayMetrics.density).toInt()
                        // The two pages share that height equally: 2334 / 2 = 1167 per slot.
                        val height = screenHeight / 2
                        // Width follows from the slot height and the image ratio. A 3000x4000
                        // image gives 1167 * 3000 / 4000 = 3501000 / 4000 = 875 after truncation.
                        val width = height * imageWidth / imageHeight
                        // Only the container's width is set here. Its height keeps the inflated
                        // value, while the two slots get explicit heights.
                        binding.puzzleStyle1.layoutParams = binding.puzzleStyle1.layoutParams.apply {
                            this.width = width
                        }
                        binding.puzzle1Slot1.layoutParams = binding.puzzle1Slot1.layoutParams.apply {
                            this.width = width
                            this.height = height
                        }
                        binding.puzzle1Slot2.layoutParams = binding.puzzle1Slot2.layoutParams.apply {
                            this.width = width
                            this.height = height
                        }
                        // puzzle1Gap1 stays visible; only the second gap and the third slot are
                        // removed.
                        binding.puzzle1Gap2.visibility = View.GONE
                        binding.puzzle1Slot3.visibility = View.GONE
                    }
                    3 -> {
                        val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
                        // This step rounds the same way as the two-page case, but reserves 4dp
                        // instead of 2dp. Each slot gets a third of the remaining height.
                        val screenHeight = wm.defaultDisplay.height - (0.5f + 4 * Resources.getSystem().displayMetrics.density).toInt()
                        val height = screenHeight / 3
                        // Example at density 3.0 on a 2340 px display: 0.5 + 12 = 12.5 truncates
                        // to 12, and 2328 / 3 = 776 per slot. A 3000x4000 image then gives 776 *
                        // 3000 / 4000 = 582 wide.
                        val width = height * imageWidth / imageHeight
                        // As with two pages, only the container's width is reassigned. Nothing is
                        // hidden in this branch.
                        binding.puzzleStyle1.layoutParams = binding.puzzleStyle1.layoutParams.apply {
                            this.width = width
                        }
                        binding.puzzle1Slot1.layoutParams = binding.puzzle1Slot1.layoutParams.apply {
                            this.width = width
                            this.height = height
                        }
                        binding.puzzle1Slot2.layoutParams = binding.puzzle1Slot2.layoutParams.apply {
                            this.width = width
                            this.height = height
                        }
                        binding.puzzle1Slot3.layoutParams = binding.puzzle1Slot3.layoutParams.apply {
                            this.width = width
                            this.height = height
                        }
                    }
                }
                // Pages map to slots by position: index 0 to puzzle1Slot1, 1 to puzzle1Slot2, 2 to puzzle1Slot3. Pages after the
                // third are skipped. With a page count outside 1..3 no slot is resized, but up to
                // three pages still load at their inflated sizes.
                pages.forEachIndexed { index, s ->
                    when (index) {
                        // Coil.imageLoader returns Coil's singleton loader, so every request in
                        // this method shares one memory cache and one fetch pipeline.
                        0 -> {
                            val imageView = binding.puzzle1Slot1
                            val imageLoader = Coil.imageLoader(imageView.context)
                            val builder = ImageRequest.Builder(imageView.context)
                            builder.data(s)
                            builder.target(imageView)
                            // allowHardware(false) forces a software Bitmap. Hardware bitmaps
                            // cannot have their pixels read or be drawn on a software Canvas.
                            builder.allowHardware(false)
                            // enqueue returns at once and the decode happens off the main thread,
                            // so onCreate never waits for images. The returned Disposable is not
                            // kept, and the image is set on puzzle1Slot1 when it arrives.
                            imageLoader.enqueue(builder.build())
                        }
                        1 -> {
                            val imageView = binding.puzzle1Slot2
                            val imageLoader = Coil.imageLoader(imageView.context)
                            val builder = ImageRequest.Builder(imageView.context)
                            builder.data(s)
                            builder.target(imageView)
                            builder.allowHardware(false)
                            imageLoader.enqueue(builder.build())
                        }
                        // With exactly two pages this index never occurs, so the hidden
                        // puzzle1Slot3 gets no request.
                        2 -> {
                            val imageView = binding.puzzle1Slot3
                            val imageLoader = Coil.imageLoader(imageView.context)
                            val builder = ImageRequest.Builder(imageView.context)
                            builder.data(s)
                            builder.target(imageView)
                            builder.allowHardware(false)
                            imageLoader.enqueue(builder.build())
                        }
                    }
                }
            }
            // Type 2 uses container puzzleStyle2 with slots puzzle2Slot1, puzzle2Slot2, puzzle2Slot3 and puzzle2Slot4. It lays them out as one full-width
            // slot, one row of two, or two rows of two.
            2 -> {
                binding.puzzleStyle2.visibility = View.VISIBLE
                // Type 2 has branches for one page, two pages and more than two. An empty list
                // falls into else, fails the size check and leaves the whole grid at its inflated
                // sizes.
                when (pages.size) {
                    1 -> {
                        // One page uses the same full-width formula as type 1, but only
                        // puzzle2Slot1 is resized; puzzleStyle2 keeps its inflated layout params.
                        val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
                        val width = wm.defaultDisplay.width
                        val height = width * imageHeight / imageWidth
                        binding.puzzle2Slot1.layoutParams = binding.puzzle2Slot1.layoutParams.apply {
                            this.width = width
                            this.height = height
                        }
                        // Only puzzle2Gap and puzzle2Row2 are removed; no other view changes
                        // visibility in this branch.
                        binding.puzzle2Gap.visibility = View.GONE
                        binding.puzzle2Row2.visibility = View.GONE
                    }
                    2 -> {
                        // `width` is the whole two-column row, which is the screen minus the 2dp
                        // gutter. `dw` is one column of it. Height follows the image ratio at
                        // column width, so puzzleStyle2 holds exactly one row.
                        val width = ScreenUtil.getScreenWidth(this) - ScreenUtil.dpToPx(2f)
                        val dw = (ScreenUtil.getScreenWidth(this) - ScreenUtil.dpToPx(2f)) / 2
                        // Example, if getScreenWidth returns 1080 and dpToPx(2f) = 6: width = 1074
                        // and dw = 537. A 3000x4000 image gives height = 537 * 4000 / 3000 = 716,
                        // so puzzleStyle2 becomes 1074x716.
                        val height = dw * imageHeight / imageWidth
                        // The two slots are not given sizes in this branch; they keep their
                        // inflated layout params inside the resized container.
                        binding.puzzleStyle2.layoutParams = binding.puzzleStyle2.layoutParams.apply {
                            this.width = width
                            this.height = height
                        }
                        // Removing the second row and its two slots leaves puzzle2Slot1 and
                        // puzzle2Slot2 as the only slots not hidden.
                        binding.puzzle2Row2.visibility = View.GONE
                        binding.puzzle2Slot3.visibility = View.GONE
                        binding.puzzle2Slot4.visibility = View.GONE
                    }
                    else -> if (pages.size > 2) {
                        // Three or more pages use the same column width as two pages. With the
                        // numbers above, dw = 537 and height = 716.
                        val dw = (ScreenUtil.getScreenWidth(this) - ScreenUtil.dpToPx(2f)) / 2
                        val height = dw * imageHeight / imageWidth
                        binding.puzzleStyle2.layoutParams = binding.puzzleStyle2.layoutParams.apply {
                            // The container takes the full screen width (1080 in the example). Its
                            // height is exactly two row heights, 2 * 716 = 1432, with no extra
                            // pixels added for a gap.
                            this.width = ScreenUtil.getScreenWidth(this@PuzzleActivity)
                            this.height = height * 2
                        }
                        binding.puzzle2Slot1.layoutParams = binding.puzzle2Slot1.layoutParams.apply {
                            this.width = dw
                            this.height = height
                        }
                        binding.puzzle2Slot2.layoutParams = binding.puzzle2Slot2.layoutParams.apply {
                            this.width = dw
                            this.height = height
                        }
                        // Slots 3 and 4 are sized even when there are exactly three pages.
                        // puzzle2Slot4 then stays at 537x716 with no image, because the load loop
                        // below stops at index 2.
                        binding.puzzle2Slot3.layoutParams = binding.puzzle2Slot3.layoutParams.apply {
                            this.width = dw
                            this.height = height
                        }
                        binding.puzzle2Slot4.layoutParams = binding.puzzle2Slot4.layoutParams.apply {
                            this.width = dw
                            this.height = height
                        }
                    }
                }
                // Index 0 goes to puzzle2Slot1, 1 to puzzle2Slot2, 2 to puzzle2Slot3 and 3 to puzzle2Slot4. Pages after the fourth are not
                // loaded.
                pages.forEachIndexed { index, s ->
                    when (index) {
                        0 -> {
                            val imageView = binding.puzzle2Slot1
                            val imageLoader = Coil.imageLoader(imageView.context)
                            val builder = ImageRequest.Builder(imageView.context)
                            builder.data(s)
                            builder.target(imageView)
                            builder.allowHardware(false)
                            // Each slot gets its own request. They run concurrently, so slots can
                            // fill in any order regardless of index.
                            imageLoader.enqueue(builder.build())
                        }
                        1 -> {
                            val imageView = binding.puzzle2Slot2
                            val imageLoader = Coil.imageLoader(imageView.context)
                            val builder = ImageRequest.Builder(imageView.context)
                            builder.data(s)
                            builder.target(imageView)
                            builder.allowHardware(false)
                            imageLoader.enqueue(builder.build())
                        }
                        2 -> {
                            val imageView = binding.puzzle2Slot3
                            val imageLoader = Coil.imageLoader(imageView.context)
                            val builder = ImageRequest.Builder(imageView.context)
                            builder.data(s)
                            builder.target(imageView)
                            builder.allowHardware(false)
                            imageLoader.enqueue(builder.build())
                        }
                        // Reached only when pages.size is at least 4, the same case in which the
                        // branch above gave puzzle2Slot4 its size.
                        3 -> {
                            val imageView = binding.puzzle2Slot4
                            val imageLoader = Coil.imageLoader(imageView.context)
                            val builder = ImageRequest.Builder(imageView.context)
                            builder.data(s)
                            builder.target(imageView)
                            builder.allowHardware(false)
                            imageLoader.enqueue(builder.build())
                        }
                    }
                }
            }
            // Type 3 uses container puzzleStyle3 with slots puzzle3Slot1 to puzzle3Slot6. It lays them out as one full-width slot,
            // one row of two, two rows of two, or three rows of two.
            3 -> {
                binding.puzzleStyle3.visibility = View.VISIBLE
                // Type 3 has branches for one page, two pages, three or four pages, and more than
                // four. An empty list reaches the else, fails its check and changes nothing.
                when (pages.size) {
                    1 -> {
                        // Full-width formula again, but here both puzzleStyle3 and puzzle3Slot1
                        // get the display width and the ratio height, for example 1080x1440.
                        val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
                        val width = wm.defaultDisplay.width
                        val height = width * imageHeight / imageWidth
                        binding.puzzleStyle3.layoutParams = binding.puzzleStyle3.layoutParams.apply {
                            this.width = width
                            this.height = height
                        }
                        binding.puzzle3Slot1.layoutParams = binding.puzzle3Slot1.layoutParams.apply {
                            this.width = width
                            this.height = height
                        }
                        // Only puzzle3Gap is hidden. The other slots and rows keep their inflated
                        // visibility, and none of them receives an image when there is one page.
                        binding.puzzle3Gap.visibility = View.GONE
                    }
                    2 -> {
                        // Half of the screen width minus a 2dp gutter, as in type 2. That is 537
                        // in the 1080 px example, giving rows 716 tall.
                        val dw = (ScreenUtil.getScreenWidth(this) - ScreenUtil.dpToPx(2f)) / 2
                        val height = dw * imageHeight / imageWidth
                        binding.puzzleStyle3.layoutParams.apply {
                            this.width = ScreenUtil.getScreenWidth(this@PuzzleActivity)
                            this.height = height
                        }
                        binding.puzzle3Slot1.layoutParams = binding.puzzle3Slot1.layoutParams.apply {
                            this.width = dw
                            this.height = height
                        }
                        binding.puzzle3Slot2.layoutParams = binding.puzzle3Slot2.layoutParams.apply {
                            this.width = dw
                            this.height = height
                        }
                        // Everything below the first row is removed, four slots plus their two
                        // rows, which leaves puzzle3Slot1 and puzzle3Slot2.
                        binding.puzzle3Slot3.visibility = View.GONE
                        binding.puzzle3Slot4.visibility = View.GONE
                        binding.puzzle3Slot5.visibility = View.GONE
                        binding.puzzle3Slot6.visibility = View.GONE
                        binding.puzzle3Row2.visibility = View.GONE
                        binding.puzzle3Row3.visibility = View.GONE
                    }
                    // Three and four pages share one sizing: four slots in two rows. With three
                    // pages, puzzle3Slot4 keeps its full size but gets no image.
                    3,4 -> {
                        val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
                        // This branch takes 2dp from the WindowManager display width, rounded from
                        // the system density, instead of using ScreenUtil as the two-page branch
                        // does. At density 3.0 on a 1080 px display, 1080 - 6 = 1074.
                        val width = wm.defaultDisplay.width - (0.5f + 2 * Resources.getSystem().displayMetrics.density).toInt()
                        // 1074 / 2 = 537 per column; an odd remainder is dropped.
                        val dw = width / 2
                        // A 3000x4000 image gives 537 * 4000 / 3000 = 716. The container's own
                        // layout params are left as inflated.
                        val height = dw * imageHeight / imageWidth
                        binding.puzzle3Slot1.layoutParams = binding.puzzle3Slot1.layoutParams.apply {
                            this.width = dw
                            this.height = height
                        }
                        binding.puzzle3Slot2.layoutParams = binding.puzzle3Slot2.layoutParams.apply {
                            this.width = dw
                            this.height = height
                        }
                        binding.puzzle3Slot3.layoutParams = binding.puzzle3Slot3.layoutParams.apply {
                            this.width = dw
                            this.height = height
                        }
                        binding.puzzle3Slot4.layoutParams = binding.puzzle3Slot4.layoutParams.apply {
                            this.width = dw
                            this.height = height
                        }
                        // Only the third row and its two slots go away, leaving two rows of two.
                        binding.puzzle3Slot5.visibility = View.GONE
                        binding.puzzle3Slot6.visibility = View.GONE
                        binding.puzzle3Row3.visibility = View.GONE
                    }
                    else -> if (pages.size > 4) {
                        // Six slots in three rows of two. Unlike the smaller counts, the column
                        // width follows from the row height and the image ratio, so the grid width
                        // is not tied to the screen width.
                        val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
                        // Rows come from the display height, with 4dp reserved for the two gaps
                        // between three rows. For example, with a 2340 px display and dpToPx(4f) =
                        // 12, height = 2328 / 3 = 776. A 3000x4000 image then gives width = 776 *
                        // 3000 / 4000 = 582. puzzleStyle3 becomes 6 + 1164 = 1170 wide (if dpToPx(2f) = 6)
                        // and 12 + 2328 = 2340 tall, so the grid fills the display height.
                        val height = (wm.defaultDisplay.height - (ScreenUtil.dpToPx(4f))) / 3
                        val width = height * imageWidth / imageHeight
                        binding.puzzleStyle3.layoutParams = binding.puzzleStyle3.layoutParams.apply {
                            this.width = ScreenUtil.dpToPx(2f) + width * 2
                            this.height = ScreenUtil.dpToPx(4f) + height * 3
                        }
                        binding.puzzle3Slot1.layoutParams = binding.puzzle3Slot1.layoutParams.apply {
                            this.width = width
                            this.height = height
                        }
                        binding.puzzle3Slot2.layoutParams = binding.puzzle3Slot2.layoutParams.apply {
                            this.width = width
                            this.height = height
                        }
                        binding.puzzle3Slot3.layoutParams = binding.puzzle3Slot3.layoutParams.apply {
                            this.width = width
                            this.height = height
                        }
                        binding.puzzle3Slot4.layoutParams = binding.puzzle3Slot4.layoutParams.apply {
                            this.width = width
                            this.height = height
                        }
                        // Only this branch sizes puzzle3Slot5 and puzzle3Slot6, and it changes no
                        // view's visibility.
                        binding.puzzle3Slot5.layoutParams = binding.puzzle3Slot5.layoutParams.apply {
                            this.width = width
                            this.height = height
                        }
                        binding.puzzle3Slot6.layoutParams = binding.puzzle3Slot6.layoutParams.apply {
                            this.width = width
                            this.height = height
                        }
                    }
                }
                // Index 0 goes to puzzle3Slot1, through 5 to puzzle3Slot6. Pages after the sixth are not loaded.
                pages.forEachIndexed { index, s ->
                    when (index) {
                        0 -> {
                            val imageView = binding.puzzle3Slot1
                            val imageLoader = Coil.imageLoader(imageView.context)
                            val builder = ImageRequest.Builder(imageView.context)
                            builder.data(s)
                            builder.target(imageView)
                            builder.allowHardware(false)
                            imageLoader.enqueue(builder.build())
                        }
                        1 -> {
                            val imageView = binding.puzzle3Slot2
                            val imageLoader = Coil.imageLoader(imageView.context)
                            val builder = ImageRequest.Builder(imageView.context)
                            builder.data(s)
                            builder.target(imageView)
                            builder.allowHardware(false)
                            imageLoader.enqueue(builder.build())
                        }
                        2 -> {
                            val imageView = binding.puzzle3Slot3
                            val imageLoader = Coil.imageLoader(imageView.context)
                            val builder = ImageRequest.Builder(imageView.context)
                            builder.data(s)
                            builder.target(imageView)
                            builder.allowHardware(false)
                            imageLoader.enqueue(builder.build())
                        }
                        3 -> {
                            val imageView = binding.puzzle3Slot4
                            val imageLoader = Coil.imageLoader(imageView.context)
                            val builder = ImageRequest.Builder(imageView.context)
                            builder.data(s)
                            builder.target(imageView)
                            builder.allowHardware(false)
                            imageLoader.enqueue(builder.build())
                        }
                        4 -> {
                            val imageView = binding.puzzle3Slot5
                            val imageLoader = Coil.imageLoader(imageView.context)
                            val builder = ImageRequest.Builder(imageView.context)
                            builder.data(s)
                            builder.target(imageView)
                            builder.allowHardware(false)
                            imageLoader.enqueue(builder.build())
                        }
                        // Index 5 exists only with six or more pages, a count that always lands in
                        // the more-than-four sizing branch.
                        5 -> {
                            val imageView = binding.puzzle3Slot6
                            val imageLoader = Coil.imageLoader(imageView.context)
                            val builder = ImageRequest.Builder(imageView.context)
                            builder.data(s)
                            builder.target(imageView)
                            builder.allowHardware(false)
                            imageLoader.enqueue(builder.build())
                        }
                    }
                }
            }
            // Type 4 uses container puzzleStyle4 with slots puzzle4Slot1 to puzzle4Slot9, arranged in rows of up to three columns.
            4 -> {
                binding.puzzleStyle4.visibility = View.VISIBLE
                // Type 4 splits page counts into 1, 2, 3, 4 to 6, and everything else. Unlike
                // types 2 and 3, the else has no guard, so an empty list or more than nine pages
                // still runs the nine-slot sizing.
                when (pages.size) {
                    // Full width and ratio height for both puzzleStyle4 and puzzle4Slot1; no view
                    // is hidden in this branch.
                    1 -> {
                        val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
                        val width = wm.defaultDisplay.width
                        val height = width * imageHeight / imageWidth
                        binding.puzzleStyle4.layoutParams = binding.puzzleStyle4.layoutParams.apply {
                            this.width = width
                            this.height = height
                        }
                        binding.puzzle4Slot1.layoutParams = binding.puzzle4Slot1.layoutParams.apply {
                            this.width = width
                            this.height = height
                        }
                    }
                    2 -> {
                        // Two columns: the screen width minus one 2dp gutter, halved. With 1080
                        // and dpToPx(2f) = 6 this is 537, and 716 tall for a 3000x4000 image.
                        val width = (ScreenUtil.getScreenWidth(this) - ScreenUtil.dpToPx(2f)) / 2
                        val height = width * imageHeight / imageWidth
                        binding.puzzleStyle4.layoutParams = binding.puzzleStyle4.layoutParams.apply {
                            // The container is rebuilt as gutter plus whole columns rather than
                            // set to the screen width. If the /2 above truncates, puzzleStyle4 stays one
                            // pixel narrower than the screen and matches its columns. For example,
                            // 1081 - 6 = 1075 gives 537 per column and a width of 1080.
                            this.width = ScreenUtil.dpToPx(2f) + width * 2
                            this.height = height
                        }
                        binding.puzzle4Slot1.layoutParams = binding.puzzle4Slot1.layoutParams.apply {
                            this.width = width
                            this.height = height
                        }
                        binding.puzzle4Slot2.layoutParams = binding.puzzle4Slot2.layoutParams.apply {
                            this.width = width
                            this.height = height
                        }
                    }
                    3 -> {
                        // Three columns share the width left after two 2dp gutters: (1080 - 12) /
                        // 3 = 356 if dpToPx(4f) = 12.
                        val width = (ScreenUtil.getScreenWidth(this) - ScreenUtil.dpToPx(4f)) / 3
                        // 356 * 4000 / 3000 = 1424000 / 3000 = 474 after truncation.
                        val height = width * imageHeight / imageWidth
                        binding.puzzleStyle4.layoutParams = binding.puzzleStyle4.layoutParams.apply {
                            // Rebuilding the width from whole columns gives 12 + 3 * 356 = 1080 in
                            // the example. When the division leaves a remainder, the result is up
                            // to two pixels narrower than the screen.
                            this.width = ScreenUtil.dpToPx(4f) + width * 3
                            this.height = height
                        }
                        binding.puzzle4Slot1.layoutParams = binding.puzzle4Slot1.layoutParams.apply {
                            this.width = width
                            this.height = height
                        }
                        binding.puzzle4Slot2.layoutParams = binding.puzzle4Slot2.layoutParams.apply {
                            this.width = width
                            this.height = height
                        }
                        binding.puzzle4Slot3.layoutParams = binding.puzzle4Slot3.layoutParams.apply {
                            this.width = width
                            this.height = height
                        }
                    }
                    in 4..6 -> {
                        // Four to six pages use the same column math as three, laid out in two
                        // rows. With four or five pages, the sized slots left over get no image.
                        val width = (ScreenUtil.getScreenWidth(this) - ScreenUtil.dpToPx(4f)) / 3
                        val height = width * imageHeight / imageWidth
                        binding.puzzleStyle4.layoutParams = binding.puzzleStyle4.layoutParams.apply {
                            this.width = ScreenUtil.dpToPx(4f) + width * 3
                            // Two rows plus one 2dp gap: 6 + 2 * 474 = 954 tall in the example.
                            this.height = ScreenUtil.dpToPx(2f) + height * 2
                        }
                        binding.puzzle4Slot1.layoutParams = binding.puzzle4Slot1.layoutParams.apply {
                            this.width = width
                            this.height = height
                        }
                        binding.puzzle4Slot2.layoutParams = binding.puzzle4Slot2.layoutParams.apply {
                            this.width = width
                            this.height = height
                        }
                        binding.puzzle4Slot3.layoutParams = binding.puzzle4Slot3.layoutParams.apply {
                            this.width = width
                            this.height = height
                        }
                        binding.puzzle4Slot4.layoutParams = binding.puzzle4Slot4.layoutParams.apply {
                            this.width = width
                            this.height = height
                        }
                        binding.puzzle4Slot5.layoutParams = binding.puzzle4Slot5.layoutParams.apply {
                            this.width = width
                            this.height = height
                        }
                        binding.puzzle4Slot6.layoutParams = binding.puzzle4Slot6.layoutParams.apply {
                            this.width = width
                            this.height = height
                        }
                    }
                    else -> {
                        // Zero pages and seven or more pages size a 3x3 grid from the
                        // WindowManager display width minus 4dp, rounded from system density.
                        // puzzleStyle4's own layout params are not changed here.
                        val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
                        // At density 3.0, 0.5 + 12 = 12.5 truncates to 12, so a 1080 px display
                        // gives 1068.
                        val width = wm.defaultDisplay.width - (0.5f + 4 * Resources.getSystem().displayMetrics.density).toInt()
                        // 1068 / 3 = 356 per column, and a 3000x4000 image gives a height of 356 *
                        // 4000 / 3000 = 474.
                        val dw = width / 3
                        val height = dw * imageHeight / imageWidth
                        binding.puzzle4Slot1.layoutParams = binding.puzzle4Slot1.layoutParams.apply {
                            this.width = dw
                            this.height = height
                        }
                        binding.puzzle4Slot2.layoutParams = binding.puzzle4Slot2.layoutParams.apply {
                            this.width = dw
                            this.height = height
                        }
                        binding.puzzle4Slot3.layoutParams = binding.puzzle4Slot3.layoutParams.apply {
                            this.width = dw
                            this.height = height
                        }
                        binding.puzzle4Slot4.layoutParams = binding.puzzle4Slot4.layoutParams.apply {
                            this.width = dw
                            this.height = height
                        }
                        binding.puzzle4Slot5.layoutParams = binding.puzzle4Slot5.layoutParams.apply {
                            this.width = dw
                            this.height = height
                        }
                        binding.puzzle4Slot6.layoutParams = binding.puzzle4Slot6.layoutParams.apply {
                            this.width = dw
                            this.height = height
                        }
                        // Slots 7 to 9 are sized only in this branch, so they have explicit sizes
                        // whenever there are seven or more pages.
                        binding.puzzle4Slot7.layoutParams = binding.puzzle4Slot7.layoutParams.apply {
                            this.width = dw
                            this.height = height
                        }
                        binding.puzzle4Slot8.layoutParams = binding.puzzle4Slot8.layoutParams.apply {
                            this.width = dw
                            this.height = height
                        }
                        binding.puzzle4Slot9.layoutParams = binding.puzzle4Slot9.layoutParams.apply {
                            this.width = dw
                            this.height = height
                        }
                    }
                }
                // Index 0 goes to puzzle4Slot1, through 8 to puzzle4Slot9. Pages after the ninth are not loaded.
                pages.forEachIndexed { index, s ->
                    when (index) {
                        0 -> {
                            val imageView = binding.puzzle4Slot1
                            val imageLoader = Coil.imageLoader(imageView.context)
                            val builder = ImageRequest.Builder(imageView.context)
                            builder.data(s)
                            builder.target(imageView)
                            builder.allowHardware(false)
                            imageLoader.enqueue(builder.build())
                        }
                        1 -> {
                            val imageView = binding.puzzle4Slot2
                            val imageLoader = Coil.imageLoader(imageView.context)
                            val builder = ImageRequest.Builder(imageView.context)
                            builder.data(s)
                            builder.target(imageView)
                            builder.allowHardware(false)
                            imageLoader.enqueue(builder.build())
                        }
                        2 -> {
                            val imageView = binding.puzzle4Slot3
                            val imageLoader = Coil.imageLoader(imageView.context)
                            val builder = ImageRequest.Builder(imageView.context)
                            builder.data(s)
                            builder.target(imageView)
                            builder.allowHardware(false)
                            imageLoader.enqueue(builder.build())
                        }
                        3 -> {
                            val imageView = binding.puzzle4Slot4
                            val imageLoader = Coil.imageLoader(imageView.context)
                            val builder = ImageRequest.Builder(imageView.context)
                            builder.data(s)
                            builder.target(imageView)
                            builder.allowHardware(false)
                            imageLoader.enqueue(builder.build())
                        }
                        4 -> {
                            val imageView = binding.puzzle4Slot5
                            val imageLoader = Coil.imageLoader(imageView.context)
                            val builder = ImageRequest.Builder(imageView.context)
                            builder.data(s)
                            builder.target(imageView)
                            builder.allowHardware(false)
                            imageLoader.enqueue(builder.build())
                        }
                        5 -> {
                            val imageView = binding.puzzle4Slot6
                            val imageLoader = Coil.imageLoader(imageView.context)
                            val builder = ImageRequest.Builder(imageView.context)
                            builder.data(s)
                            builder.target(imageView)
                            builder.allowHardware(false)
                            imageLoader.enqueue(builder.build())
                        }
                        // Indexes 6 and up occur only with seven or more pages, the count that
                        // also sized puzzle4Slot7 to puzzle4Slot9 above.
                        6 -> {
                            val imageView = binding.puzzle4Slot7
                            val imageLoader = Coil.imageLoader(imageView.context)
                            val builder = ImageRequest.Builder(imageView.context)
                            builder.data(s)
                            builder.target(imageView)
                            builder.allowHardware(false)
                            imageLoader.enqueue(builder.build())
                        }
                        7 -> {
                            val imageView = binding.puzzle4Slot8
                            val imageLoader = Coil.imageLoader(imageView.context)
                            val builder = ImageRequest.Builder(imageView.context)
                            builder.data(s)
                            builder.target(imageView)
                            builder.allowHardware(false)
                            imageLoader.enqueue(builder.build())
                        }
                        8 -> {
                            val imageView = binding.puzzle4Slot9
                            val imageLoader = Coil.imageLoader(imageView.context)
                            val builder = ImageRequest.Builder(imageView.context)
                            builder.data(s)
                            builder.target(imageView)
                            builder.allowHardware(false)
                            imageLoader.enqueue(builder.build())
                        }
                    }
                }
            }
        }
        // Bound after the whole when, so it is set for every type, including values that matched
        // no branch. An exception thrown during sizing, such as one from a zero image dimension,
        // leaves puzzleSave with no listener while puzzleBack already has one.
        DensityUtil.setOnClick(binding.puzzleSave, PuzzleClickListener(this, 1))
    }
}
