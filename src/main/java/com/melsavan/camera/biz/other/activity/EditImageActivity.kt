/*
 * Shows a photo for editing with a watermark laid over it as a sticker that can be moved and
 * deleted. onCreate styles the system bars and starts the ad path unless the vip flag equals 1. It
 * then enqueues a first Coil load without a size, trying the saved path, then the real path, then
 * the URI, and loadImageIntoView follows with a second, sized load into the same image view. Event
 * receivers started in onCreate run until ON_DESTROY. A layout listener on maskContainer calls
 * showMaskSticker, which swaps the sticker for a fresh capture of maskView and keeps the old
 * sticker's matrix when the view is the same one. Back presses delete the saved shot before the
 * screen closes.
 */
package com.melsavan.camera.biz.other.activity

import app.hotsplash.AdConfigHandler
import app.ui.bindphone.FunctionObserver
import app.ads.loader.AdController
import app.ads.loader.AdListener
import app.ads.loader.AdRecord
import app.splashsteps.SplashStep
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.camera.event.TypeEvent
import app.util.ViewBitmapUtils
import com.melsavan.camera.base.BaseBindingActivity
import com.pelbezo.spsyxj.R
import com.pelbezo.spsyxj.databinding.ActivityEditImageBinding
import com.gyf.immersionbar.OSUtils
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.BarHide
import com.bravanix.ad.mds.utils.AdCallbackHolder
import app.camera.main.SignalHandler
import handlers.EditImageClickListener
import handlers.MaskRedrawTask
import events.TypeEventReceiver
import mainpage.DateFormatEventReceiver
import mainpage.RemarkEventReceiver
import mainpage.LocationEventReceiver
import events.collect.MaskView
import coil.Coil
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import mask.ImageScreenCallback
import coil.request.ImageRequest
import scope.LifecycleEventScope
import screen.ScreenUtil
import sticker.BitmapStickerIcon
import sticker.DrawableSticker
import sticker.Sticker
import prefs.PrefsStore
import stickerevent.StickerEventHandler
import util.UriPathUtils
import util.dp
import ext.setOnSingleClick
import java.io.File
import androidx.fragment.app.Fragment

class EditImageActivity : BaseBindingActivity<ActivityEditImageBinding>(ActivityEditImageBinding::inflate), AdListener {
    /**
     * Filled from the "image_uri" extra by getImageUri. If that extra is missing it stays null,
     * and the URI branches then hand null to Coil as the data.
     */
    @JvmField var imageUri: Uri? = null
    /**
     * The view that showMaskSticker captures. While it is null, or has zero width or height,
     * showMaskSticker changes nothing.
     */
    var maskView: MaskView? = null

    /** The watermark shown: its type and style, as the last TypeEvent gave them. */
    var maskType: Int = 0
    var maskIndex: Int = 0

    /** The watermark as a sticker on the photo (see [showMaskSticker]). */
    private var maskSticker: Sticker? = null
    /**
     * The maskView object the current sticker was captured from. A capture from the same object
     * counts as a redraw; a different object counts as a new watermark.
     */
    private var maskStickerSource: View? = null


    var pendingWidth: Int = 0
    var pendingHeight: Int = 0

    /**
     * Read from the "saved_image_path" extra and empty when that extra is absent. When set, it
     * wins over the real path and the URI in both loads, and onBackPressed deletes that file.
     */
    val savedImagePath by lazy {
        intent.getStringExtra("saved_image_path") ?: ""
    }

    /**
     * Cache behind getImageRealPath. hasImage and loadImageIntoView read it through that getter,
     * not through the field.
     */
    @JvmField var imageRealPath= ""
    /**
     * Last path segment of the shown image, set by loadImageIntoView. It is empty when
     * extractFileName returns null.
     */
    private var imageFileName= ""

    /**
     * Names of the files in the external noMaskImage folder, filled by loadNoMaskFiles.
     * loadImageIntoView checks a saved shot's name against it.
     */
    private val noMaskFileNames by lazy {
        ArrayList<String>()
    }
    // The editor's tool pages, which it keeps but never shows: plain fragments.
    private val toolbarFragment by lazy {
        Fragment()
    }

    private val cropFragment by lazy {
        Fragment()
    }

     private val fileList by lazy {
        ArrayList<String>()
     }

    private val stickerFragment by lazy {
        Fragment()
    }

    private val filterFragment by lazy {
        Fragment()
    }

    private val shareFragment by lazy {
        Fragment()
    }

    private val saveFragment by lazy {
        Fragment()
    }

     private val resetFragment by lazy {
        Fragment()
    }


    var initialized: Boolean=true



    /**
     * Animates the bottom bar over 500 ms. When expand is true the bar returns to its laid-out
     * place; otherwise it moves 86 dp down. Each call starts from wherever the bar is at that
     * moment.
     */
    fun slideBottomBar(expand: Boolean) {
        binding.layoutBottom.animate().apply {
            duration = 500
            interpolator = AccelerateDecelerateInterpolator()
            if (expand) {
                translationY(0f)
            } else {
                translationY(86.dp.toFloat())
            }
            start()
        }
    }

    /**
     * Same as slideBottomBar, but for the top bar, which moves 44 dp up when not expanded.
     */
    fun slideTopBar(expand: Boolean) {
        binding.layoutTop.animate().apply {
            duration = 500
            interpolator = AccelerateDecelerateInterpolator()
            if (expand) {
                translationY(0f)
            } else {
                translationY(-44.dp.toFloat())
            }
            start()
        }
    }

    companion object {
        /** The first image index; the photo picker's result reads it before loading. */
        const val DEFAULT_INDEX = 0

        /**
         * Returns the text after the last slash, so "/a/b/c.jpg" gives "c.jpg". It returns null
         * for an empty path, or for one with no slash or no dot anywhere. The dot may sit before
         * the slash, so "/a.b/c" gives "c".
         */
        @JvmStatic
        fun extractFileName(path: String): String? {
            if (path.isEmpty()) return null

            val lastSlash = path.lastIndexOf("/")
            val lastDot = path.lastIndexOf(".")

            if (lastSlash == -1 || lastDot == -1) return null

            return path.substring(lastSlash + 1, path.length)
        }
    }

    /**
     * Reads the "image_real_path" extra only while the cache is empty. A missing or empty extra is
     * therefore looked up again on every call, while a non-empty value found once is kept.
     */
    fun getImageRealPath(): String {
        if (imageRealPath.isEmpty()){
            imageRealPath = intent.getStringExtra("image_real_path") ?: ""
        }
        return imageRealPath
    }

    /**
     * Parses the "image_uri" extra only while imageUri is null. While the extra is missing it
     * returns null and checks again on the next call.
     */
    fun getImageUri(): Uri? {
        if (imageUri == null) {
            intent.getStringExtra("image_uri")?.let {
                imageUri = it.toUri()
            }
        }
        return imageUri
    }


    /**
     * Nothing is deleted when savedImagePath is empty. The same-named file in noMaskImage is
     * removed only if the saved shot itself existed.
     */
    override fun onBackPressed() {
        if (savedImagePath.isNotEmpty()){
            val file= File(savedImagePath)
            if (file.exists()) {
                file.delete()
                val noMaskFile= File("${getExternalFilesDir("noMaskImage")}/${file.name}")
                if (noMaskFile.exists()) {
                    noMaskFile.delete()
                }
            }
        }
        super.onBackPressed()
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // All settings go into barParams before init() applies them: light status icons, a white
        // navigation bar colour, auto dark mode with alpha 0.2, and both bars hidden.
        val immersionBar = ImmersionBar.with(this)
        immersionBar.statusBarDarkFont(false)
        val navigationColor = ContextCompat.getColor(this, R.color.white)
        val barParams = immersionBar.barParams
        barParams.navigationBarColor = navigationColor
        barParams.autoStatusBarDarkModeEnable = true
        barParams.autoNavigationBarDarkModeEnable = true
        barParams.autoStatusBarDarkModeAlpha = 0.2f
        immersionBar.statusBarDarkFont(false)
        immersionBar.barParams.barHide = BarHide.FLAG_HIDE_BAR
        // When OSUtils.isEMUI3_x matches, hideNavigationBar is set by hand from barHide. barHide
        // was set to FLAG_HIDE_BAR just above, so it ends true.
        if (OSUtils.isEMUI3_x()) {
            val params = immersionBar.barParams
            val mode = params.barHide
            params.hideNavigationBar = mode == BarHide.FLAG_HIDE_NAVIGATION_BAR || mode == BarHide.FLAG_HIDE_BAR
        }
        immersionBar.init()

        val onAdCached = ImageScreenCallback(7)
        if(AdCallbackHolder.getInstance().getVipFlag()!=1){
            // adRef and flagRef are handed to both SplashStep and AdConfigHandler, so both hold
            // the same two holders. loadAd's result reaches AdConfigHandler through a
            // FunctionObserver.
            val adRef = Ref.ObjectRef<Any?>()
            val flagRef = Ref.BooleanRef()
            val showAction = SplashStep(5, adRef, this)
            val adCache = AdController.loadAd(this, 666)
            val cacheHandler = AdConfigHandler(showAction, this, 666, adRef, flagRef, onAdCached)
            adCache.observeForever(FunctionObserver(0, cacheHandler))
        }

        // First display, unsized: saved path, else real path, else the URI, which may be null.
        // loadImageIntoView later enqueues a sized load into the same view.
        if (savedImagePath.isNotEmpty()) {
            val imageView = binding.ivImage
            val imageLoader = Coil.imageLoader(imageView.context)
            val requestBuilder = ImageRequest.Builder(imageView.context)
            requestBuilder.data(savedImagePath)
            requestBuilder.target(imageView)
            requestBuilder.crossfade(false)
            imageLoader.enqueue(requestBuilder.build())
        }else if (getImageRealPath().isNotEmpty()){
            val imageView = binding.ivImage
            val imageLoader = Coil.imageLoader(imageView.context)
            val requestBuilder = ImageRequest.Builder(imageView.context)
            requestBuilder.data(getImageRealPath())
            requestBuilder.target(imageView)
            requestBuilder.crossfade(false)
            imageLoader.enqueue(requestBuilder.build())
        }else{
            val imageView = binding.ivImage
            val imageLoader = Coil.imageLoader(imageView.context)
            val requestBuilder = ImageRequest.Builder(imageView.context)
            requestBuilder.data(getImageUri())
            requestBuilder.target(imageView)
            requestBuilder.crossfade(false)
            imageLoader.enqueue(requestBuilder.build())
        }

        binding.stickerView.setBackgroundColor(Color.WHITE)
        binding.stickerView.invalidate()
        val stickerView = binding.stickerView
        stickerView.constrained = true
        stickerView.postInvalidate()


        // Each icon pairs a drawable with a position index (0 for delete, 3 for flip, 1 for zoom)
        // and its own event handler.
        val deleteIconDrawable= ContextCompat.getDrawable(this, R.drawable.sticker_ic_close)
        val deleteIcon = BitmapStickerIcon(deleteIconDrawable, 0)
        deleteIcon.iconEvent = ImageScreenCallback(14)


        val flipIconDrawable= ContextCompat.getDrawable(this, R.drawable.sticker_ic_flip)
        val flipIcon = BitmapStickerIcon(flipIconDrawable, 3)
        flipIcon.iconEvent = StickerEventHandler(15)

        val icons= arrayOf(
            deleteIcon,
            flipIcon
        )
        val zoomIconDrawable= ContextCompat.getDrawable(this, R.drawable.sticker_ic_zoom)
        RectF()
        Matrix()
        // The zoom drawable is unwrapped with !!, so onCreate throws here if sticker_ic_zoom
        // resolves to null.
        Rect(0, 0, zoomIconDrawable!!.intrinsicWidth, zoomIconDrawable.intrinsicHeight)
        val zoomIcon = BitmapStickerIcon(zoomIconDrawable, 1)
        zoomIcon.iconEvent = StickerEventHandler(16)
        // The delete, flip and zoom icons are registered on the sticker view.
        binding.stickerView.setIcons((icons + zoomIcon).toMutableList())
        binding.stickerView.stickerListener = StickerEventHandler(7)

        // Each task is collected until the activity reaches ON_DESTROY
        val imageEventTask = SignalHandler(this, null, 7)
        val tags = arrayOf<String>()
        val event = Lifecycle.Event.ON_DESTROY
        // Each receiver gets its own ON_DESTROY-bound scope and an empty tag array. TypeEvent goes
        // to imageEventTask, while the DateFormat, Remark and Location receivers each drive a
        // MaskRedrawTask with variant 0, 1 or 2.
        LifecycleEventScope(this, event).launch(block = TypeEventReceiver(tags, imageEventTask, null))
        val redrawOnDateFormat = MaskRedrawTask(this, null, 0)
        val tags1 = arrayOf<String>()
        LifecycleEventScope(this, event).launch(block = DateFormatEventReceiver(tags1, redrawOnDateFormat, null))
        val redrawOnRemark = MaskRedrawTask(this, null, 1)
        val tags2 = arrayOf<String>()
        LifecycleEventScope(this, event).launch(block = RemarkEventReceiver(tags2, redrawOnRemark, null))
        val redrawOnLocation = MaskRedrawTask(this, null, 2)
        val tags3 = arrayOf<String>()
        LifecycleEventScope(this, event).launch(block = LocationEventReceiver(tags3, redrawOnLocation, null))

        // One listener class serves all eight buttons, and the index from 0 to 7 picks the action.
        // Swapping two numbers swaps what those buttons do.
        binding.btnBack.setOnSingleClick(EditImageClickListener(this, 0))
        binding.ivImage.setOnSingleClick(EditImageClickListener(this, 1))
        binding.btnWhiteBackground.setOnSingleClick(EditImageClickListener(this, 2))
        binding.btnReset.setOnSingleClick(EditImageClickListener(this, 3))
        binding.btnColorBackground.setOnSingleClick(EditImageClickListener(this, 4))
        binding.btnSave.setOnSingleClick(EditImageClickListener(this, 5))
        binding.btnFlip.setOnSingleClick(EditImageClickListener(this, 6))
        binding.btnDelete.setOnSingleClick(EditImageClickListener(this, 7))

        // The watermark chosen on the camera screen is shown at once, as a later choice would be;
        // each time the container lays a watermark out, it goes onto the photo as a sticker.
        binding.maskContainer.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> showMaskSticker() }
        // The layout listener is registered first, so a watermark laid out by this call already
        // reaches showMaskSticker.
        lifecycleScope.launch {
            imageEventTask(this, TypeEvent(PrefsStore.getInstance().selectedType, PrefsStore.getInstance().selectedId))
        }

        // loadNoMaskFiles must run first, because loadImageIntoView looks the saved shot's name up
        // in noMaskFileNames to choose the unstamped base.
        loadNoMaskFiles()
        loadImageIntoView()
    }

    /**
     * Puts the watermark laid out in maskContainer onto the photo as a sticker, in place of the
     * one there before and where that one was moved to; a new watermark starts centred.
     */
    fun showMaskSticker() {
        val view = maskView ?: return
        // A view that is not yet laid out has nothing to capture, so the method waits for the next
        // layout pass.
        if (view.width == 0 || view.height == 0) return
        val old = maskSticker
        // redrawn is true only when a sticker exists and it came from this same view object.
        val redrawn = old != null && view === maskStickerSource
        // remove returns false when the user has already deleted the sticker from the photo. The
        // && skips the call when there is no sticker at all.
        val removed = old != null && binding.stickerView.remove(old)
        // The same watermark, once deleted from the photo, stays off it until reset or another
        // one is chosen.
        if (redrawn && !removed) return
        // Captures a fresh bitmap of the view each time, so changes drawn inside the watermark
        // show on the photo.
        val sticker = DrawableSticker(BitmapDrawable(resources, ViewBitmapUtils.captureView(view)))
        binding.stickerView.addSticker(sticker)
        // Copying the old matrix after addSticker keeps the position, scale and flip the user gave
        // it. old!! holds here because redrawn requires old to be non-null.
        if (redrawn) sticker.matrix.set(old!!.matrix)
        maskSticker = sticker
        maskStickerSource = view
    }

    /** Puts the watermark back on the photo as it first came: centred, unflipped, not deleted. */
    fun resetMaskSticker() {
        maskSticker?.let { binding.stickerView.remove(it) }
        maskSticker = null
        // Clearing the source means the next showMaskSticker sees no redraw, so it adds the
        // capture instead of skipping it as a deleted one.
        maskStickerSource = null
        showMaskSticker()
    }

    /** Whether a photo was handed to the editor (or picked in it). */
    fun hasImage(): Boolean = savedImagePath.isNotEmpty() || getImageRealPath().isNotEmpty() || getImageUri() != null




    /**
     * If external storage is unavailable or the folder can't be listed, getExternalFilesDir or
     * listFiles returns null and the list stays as it was.
     */
    fun loadNoMaskFiles() {
        getExternalFilesDir("noMaskImage")?.listFiles()?.let {
            it.forEach { file ->
                if (file != null) {
                    noMaskFileNames.add(file.name)
                }
            }
        }

    }

    /**
     * Sets imageFileName and decodes the whole bitmap only to read its size, then reloads the
     * view. If decoding fails, the image is reloaded unsized and the method returns. An image
     * wider than the screen is requested at screen width and the height that keeps its ratio, e.g.
     * 3000x4000px on a 1080px screen requests 1080x1440.
     */
    fun loadImageIntoView() {
        if (savedImagePath.isNotEmpty()) {
            imageFileName= extractFileName(savedImagePath)?:""
            // A shot's unstamped twin, kept under the same name, is the base that its watermark is
            // edited on, so that the saved picture carries that one watermark.
            val basePath = if (imageFileName in noMaskFileNames) "${getExternalFilesDir("noMaskImage")}/$imageFileName" else savedImagePath
            // Decodes the full-size bitmap only to read its width and height. null means the file
            // is missing or is not an image BitmapFactory can decode.
            val bitmap = BitmapFactory.decodeFile(basePath)
            if (bitmap == null) {
                val imageView = binding.ivImage
                val imageLoader = Coil.imageLoader(imageView.context)
                val requestBuilder = ImageRequest.Builder(imageView.context)
                requestBuilder.data(basePath)
                requestBuilder.target(imageView)
                requestBuilder.crossfade(false)
                imageLoader.enqueue(requestBuilder.build())
                return
            }
            val originWidth = bitmap.width
            val originHeight = bitmap.height
            // In this branch an image no wider than the screen keeps the unsized load from
            // onCreate, unless it is the twin, which replaces the saved picture there.
            if (originWidth > ScreenUtil.getScreenWidth(this)) {
                // 计算目标宽高
                val targetWidth = ScreenUtil.getScreenWidth(this)
                // Integer division rounds down. For example, 3000x4001 on a 1080 px screen gives
                // 4001*1080/3000 = 1440.
                val targetHeight = originHeight * targetWidth / originWidth
                val imageView = binding.ivImage
                val imageLoader = Coil.imageLoader(imageView.context)
                val requestBuilder = ImageRequest.Builder(imageView.context)
                requestBuilder.data(basePath)
                requestBuilder.target(imageView)
                requestBuilder.size(targetWidth, targetHeight)
                requestBuilder.crossfade(false)
                imageLoader.enqueue(requestBuilder.build())
            } else if (basePath != savedImagePath) {
                val imageView = binding.ivImage
                Coil.imageLoader(imageView.context).enqueue(ImageRequest.Builder(imageView.context).data(basePath).target(imageView).crossfade(false).build())
            }
        } else {
            // Without a saved path, both the name and the decode use the real path. When that is
            // empty, they use the file path that UriPathUtils resolves from the URI.
            imageFileName= extractFileName(if (getImageRealPath().isEmpty()) UriPathUtils.getPath(this,getImageUri()) else getImageRealPath())?:""
            val bitmap = BitmapFactory.decodeFile(if (getImageRealPath().isEmpty()) UriPathUtils.getPath(this,getImageUri()) else getImageRealPath())
            if (bitmap == null) {
                if (getImageRealPath().isEmpty()){
                    val imageView = binding.ivImage
                    val imageLoader = Coil.imageLoader(imageView.context)
                    val requestBuilder = ImageRequest.Builder(imageView.context)
                    requestBuilder.data(getImageUri())
                    requestBuilder.target(imageView)
                    requestBuilder.crossfade(false)
                    imageLoader.enqueue(requestBuilder.build())
                }else{
                    val imageView = binding.ivImage
                    val imageLoader = Coil.imageLoader(imageView.context)
                    val requestBuilder = ImageRequest.Builder(imageView.context)
                    requestBuilder.data(getImageRealPath())
                    requestBuilder.target(imageView)
                    requestBuilder.crossfade(false)
                    imageLoader.enqueue(requestBuilder.build())
                }
                return
            }
            val originWidth = bitmap.width
            val originHeight = bitmap.height
            if (originWidth > ScreenUtil.getScreenWidth(this)) {
                // 计算目标宽高
                val targetWidth = ScreenUtil.getScreenWidth(this)
                val targetHeight = originHeight * targetWidth / originWidth
                // With no real path, the size comes from the resolved file, but Coil loads the
                // pixels from the URI itself.
                if (getImageRealPath().isEmpty()) {
                    val imageView = binding.ivImage
                    val imageLoader = Coil.imageLoader(imageView.context)
                    val requestBuilder = ImageRequest.Builder(imageView.context)
                    requestBuilder.data(getImageUri())
                    requestBuilder.target(imageView)
                    requestBuilder.size(targetWidth, targetHeight)
                    requestBuilder.crossfade(false)
                    imageLoader.enqueue(requestBuilder.build())
                }else{
                    val imageView = binding.ivImage
                    val imageLoader = Coil.imageLoader(imageView.context)
                    val requestBuilder = ImageRequest.Builder(imageView.context)
                    requestBuilder.data(getImageRealPath())
                    requestBuilder.target(imageView)
                    requestBuilder.size(targetWidth, targetHeight)
                    requestBuilder.crossfade(false)
                    imageLoader.enqueue(requestBuilder.build())
                }
            }else {
                // Unlike the saved branch, an image no wider than the screen is loaded again at
                // its own pixel size, so 800x600 stays 800x600.
                if (getImageRealPath().isEmpty()){
                    val imageView = binding.ivImage
                    val imageLoader = Coil.imageLoader(imageView.context)
                    val requestBuilder = ImageRequest.Builder(imageView.context)
                    requestBuilder.data(getImageUri())
                    requestBuilder.target(imageView)
                    requestBuilder.size(originWidth, originHeight)
                    requestBuilder.crossfade(false)
                    imageLoader.enqueue(requestBuilder.build())
                }else{
                    val imageView = binding.ivImage
                    val imageLoader = Coil.imageLoader(imageView.context)
                    val requestBuilder = ImageRequest.Builder(imageView.context)
                    requestBuilder.data(getImageRealPath())
                    requestBuilder.target(imageView)
                    requestBuilder.size(originWidth, originHeight)
                    requestBuilder.crossfade(false)
                    imageLoader.enqueue(requestBuilder.build())
                }

            }
        }
    }


    override fun onSuccess(adView: AdRecord) {
    }

    override fun onError(msg: String) {

    }

    override fun onLoad(adView: AdRecord) {
    }

    override fun onTrigger(adView: AdRecord?) {
    }

    override fun onAdClick(adView: AdRecord) {
    }

    override fun onAdClose(adView: AdRecord) {
    }

    override fun onAdShow(adView: AdRecord) {
    }

    override fun onLoadError(adView: AdRecord) {
    }

    override fun onSkipped() {
    }
}
