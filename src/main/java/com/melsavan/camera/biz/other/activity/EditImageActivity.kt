package com.melsavan.camera.biz.other.activity

import adcache.AdCacheHandler
import adcache.AdCacheObserver
import app.ads.loader.AdController
import app.ads.loader.AdListener
import app.ads.loader.AdRecord
import adshow.AdShowAction
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.lifecycle.Lifecycle
import com.melsavan.camera.base.BaseBindingActivity
import com.pelbezo.spsyxj.databinding.ActivityEditImageBinding
import com.gyf.immersionbar.OSUtils
import com.gyf.immersionbar.n_2
import com.bravanix.ad.mds.utils.AdCallbackHolder
import editor.ImageEventTask
import handlers.EditImageClickListener
import handlers.LoadTask
import handlers.PermissionTask
import handlers.PermissionTaskA
import handlers.PermissionTaskB
import handlers.PermissionTaskC
import events.collect.AdHelper
import image.ImageLoaderFactory
import kotlin.jvm.internal.m_2
import kotlin.jvm.internal.p_2
import launcher.CoroutineLauncher
import mask.MaskSelectListener
import request.ImageRequestBuilder
import scope.LifecycleEventScope
import screen.ScreenUtil
import sticker.BitmapStickerIcon
import stickerevent.StickerEventHandler
import util.UriPathUtils
import util.dp
import ext.setOnSingleClick as multiSafeClick
import java.io.File

/**
 * Shows one image for editing over a sticker layer. The source comes from the "saved_image_path",
 * "image_real_path" or "image_uri" extra, checked in that order. The AdListener callbacks are all
 * empty.
 */
class EditImageActivity : BaseBindingActivity<ActivityEditImageBinding>(ActivityEditImageBinding::inflate), AdListener {
    var imageUri: Uri? = null
    var adHelper: AdHelper? = null


    var pendingWidth: Int = 0
    var pendingHeight: Int = 0

    /**
     * An empty string when the extra is absent. A non-empty value also makes back navigation
     * delete that file.
     */
    val savedImagePath by lazy {
        intent.getStringExtra("saved_image_path") ?: ""
    }

    private var imageRealPath= ""
    private var imageFileName= ""

    private val noMaskFileNames by lazy {
        ArrayList<String>()
    }
    private val toolbarLazy by lazy {
        ToolbarFragmentA()
    }

    private val cropLazy by lazy {
        AdjustFragmentA()
    }

     private val fileListLazy by lazy {
        ArrayList<String>()
     }

    private val stickerLazy by lazy {
        StickerFragmentA()
    }

    private val filterLazy by lazy {
        FilterFragmentA()
    }

    private val shareLazy by lazy {
        ShareFragmentA()
    }

    private val saveLazy by lazy {
        SaveFragmentA()
    }

     private val resetLazy by lazy {
        ResetFragmentA()
    }


    var initialized: Boolean=true



    /**
     * Collapsing moves the bottom bar 86dp below its resting position; expanding returns it to 0.
     * Both animate over 500 ms.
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
     * Collapsing moves the top bar 44dp up; expanding returns it to 0.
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
     * The extra is read once and cached. An empty cache means "not read yet", so a missing extra
     * is re-read on every call.
     */
    fun getImageRealPath(): String {
        if (imageRealPath.isEmpty()){
            imageRealPath = intent.getStringExtra("image_real_path") ?: ""
        }
        return imageRealPath
    }

    /**
     * Parsed from the extra on first use. Stays null, and is re-checked on each call, while the
     * extra is absent.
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
     * Deletes the saved file, then its same-named copy under the "noMaskImage" external dir,
     * before leaving. The copy is only looked at when the saved file still exists.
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

        val immersionBar = n_2.a.a(this)
        immersionBar.k(false)
        val navigationColor = ContextCompat.getColor(immersionBar.a, 2131035156)
        val barParams = immersionBar.h
        barParams.b = navigationColor
        barParams.i = true
        barParams.j = true
        barParams.k = 0.2f
        immersionBar.k(false)
        immersionBar.h.s = 3
        if (OSUtils.isEMUI3_x()) {
            val params = immersionBar.h
            val mode = params.s
            params.f = mode == 2 || mode == 3
        }
        immersionBar.e()

        // The ad cache is observed only when vipFlag is not 1. Lookup and handler both use key
        // 666.
        val onAdCached = MaskSelectListener(7)
        if(AdCallbackHolder.getInstance().vipFlag!=1){
            val adRef = p_2()
            val flagRef = m_2()
            val showAction = AdShowAction(5, adRef, this)
            val adCache = AdController.getAdCache(this, 666)
            val cacheHandler = AdCacheHandler(showAction, this, 666, adRef, flagRef, onAdCached)
            adCache.observeForever(AdCacheObserver(0, cacheHandler))
        }

        // First display, unsized: saved path, else real path, else the URI, which may be null.
        // loadImageIntoValAndVarA later enqueues a sized load into the same view.
        if (savedImagePath.isNotEmpty()) {
            val imageView = binding.ivImage
            val imageLoader = ImageLoaderFactory.get(imageView.context)
            val requestBuilder = ImageRequestBuilder(imageView.context)
            requestBuilder.data = savedImagePath
            requestBuilder.target(imageView)
            requestBuilder.crossfade = false
            imageLoader.enqueue(requestBuilder.build())
        }else if (getImageRealPath().isNotEmpty()){
            val imageView = binding.ivImage
            val imageLoader = ImageLoaderFactory.get(imageView.context)
            val requestBuilder = ImageRequestBuilder(imageView.context)
            requestBuilder.data = getImageRealPath()
            requestBuilder.target(imageView)
            requestBuilder.crossfade = false
            imageLoader.enqueue(requestBuilder.build())
        }else{
            val imageView = binding.ivImage
            val imageLoader = ImageLoaderFactory.get(imageView.context)
            val requestBuilder = ImageRequestBuilder(imageView.context)
            requestBuilder.data = getImageUri()
            requestBuilder.target(imageView)
            requestBuilder.crossfade = false
            imageLoader.enqueue(requestBuilder.build())
        }

        binding.stickerView.setBackgroundColor(Color.WHITE)
        binding.stickerView.invalidate()
        val stickerView = binding.stickerView
        // constrained is set before the icons and listener are attached.
        stickerView.constrained = true
        stickerView.postInvalidate()


        val deleteIconDrawable= ContextCompat.getDrawable(this, 2131166181)
        val deleteIcon = BitmapStickerIcon(deleteIconDrawable, 0)
        deleteIcon.iconEvent = MaskSelectListener(14)


        val flipIconDrawable= ContextCompat.getDrawable(this, 2131166183)
        val flipIcon = BitmapStickerIcon(flipIconDrawable, 3)
        flipIcon.iconEvent = StickerEventHandler(15)

        val ss= arrayOf(
            deleteIcon,
            flipIcon
        )
        val zoomIconDrawable= ContextCompat.getDrawable(this, 2131166182)
        RectF()
        Matrix()
        // Throws if this drawable cannot be loaded.
        Rect(0, 0, zoomIconDrawable!!.intrinsicWidth, zoomIconDrawable.intrinsicHeight)
        // Only the delete and flip icons are registered on the sticker view.
        binding.stickerView.setIcons(ss.toMutableList())
        binding.stickerView.stickerListener = StickerEventHandler(7)

        // Each task is collected until the activity reaches ON_DESTROY
        val imageEventTask = ImageEventTask(this, null, 7)
        val tags = arrayOf<String>()
        val event = Lifecycle.Event.ON_DESTROY
        CoroutineLauncher.launch(LifecycleEventScope(this, event), null, PermissionTask(tags, imageEventTask, null), 3)
        val loadTask = LoadTask(this, null, 0)
        val tags1 = arrayOf<String>()
        CoroutineLauncher.launch(LifecycleEventScope(this, event), null, PermissionTaskA(tags1, loadTask, null), 3)
        val loadTask1 = LoadTask(this, null, 1)
        val tags2 = arrayOf<String>()
        CoroutineLauncher.launch(LifecycleEventScope(this, event), null, PermissionTaskB(tags2, loadTask1, null), 3)
        val loadTask2 = LoadTask(this, null, 2)
        val tags3 = arrayOf<String>()
        CoroutineLauncher.launch(LifecycleEventScope(this, event), null, PermissionTaskC(tags3, loadTask2, null), 3)

        // Each button gets its own index into EditImageClickListener. Keep the numbers distinct.
        binding.btnBack.multiSafeClick(EditImageClickListener(this, 0))
        binding.ivImage.multiSafeClick(EditImageClickListener(this, 1))
        binding.btnWhiteBackground.multiSafeClick(EditImageClickListener(this, 2))
        binding.btnReset.multiSafeClick(EditImageClickListener(this, 3))
        binding.btnColorBackground.multiSafeClick(EditImageClickListener(this, 4))
        binding.btnSave.multiSafeClick(EditImageClickListener(this, 5))
        binding.btnFlip.multiSafeClick(EditImageClickListener(this, 6))
        binding.btnDelete.multiSafeClick(EditImageClickListener(this, 7))

        loadNoMaskFiles()
        loadImageIntoValAndVarA()
    }



    /**
     * Appends the name of every file in the "noMaskImage" external dir. A missing dir or a failed
     * listing leaves the list unchanged. Names are not de-duplicated, so calling this twice
     * repeats them.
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
     * wider than the screen is requested at screen width, e.g. 3000px on a 1080px screen requests
     * width 1080.
     */
    fun loadImageIntoValAndVarA() {
        if (savedImagePath.isNotEmpty()) {
            // Falls back to "" when the path yields no file name.
            imageFileName= extractFileName(savedImagePath)?:""
            val bitmap = BitmapFactory.decodeFile(savedImagePath)
            if (bitmap == null) {
                val imageView = binding.ivImage
                val imageLoader = ImageLoaderFactory.get(imageView.context)
                val requestBuilder = ImageRequestBuilder(imageView.context)
                requestBuilder.data = savedImagePath
                requestBuilder.target(imageView)
                requestBuilder.crossfade = false
                imageLoader.enqueue(requestBuilder.build())
                return
            }
            val originWidth = bitmap.width
            val originHeight = bitmap.height
            // In this branch an image no wider than the screen gets no second load; the unsized
            // load from onCreate stays.
            if (originWidth > ScreenUtil.screenWidth(this)) {
                // 计算目标宽高
                val targetWidth = ScreenUtil.screenWidth(this)
                val display = (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
                val targetHeight = display.height * originWidth / ScreenUtil.screenWidth(this)
                val imageView = binding.ivImage
                val imageLoader = ImageLoaderFactory.get(imageView.context)
                val requestBuilder = ImageRequestBuilder(imageView.context)
                requestBuilder.data = savedImagePath
                requestBuilder.target(imageView)
                requestBuilder.size(targetWidth, targetHeight)
                requestBuilder.crossfade = false
                imageLoader.enqueue(requestBuilder.build())
            }
        } else {
            // Without a real path, the file path is resolved from the URI through UriPathUtils.
            // The same resolution is repeated for decoding on the next line.
            imageFileName= extractFileName(if (getImageRealPath().isEmpty()) UriPathUtils.getPath(this,getImageUri()) else getImageRealPath())?:""
            val bitmap = BitmapFactory.decodeFile(if (getImageRealPath().isEmpty()) UriPathUtils.getPath(this,getImageUri()) else getImageRealPath())
            if (bitmap == null) {
                if (getImageRealPath().isEmpty()){
                    val imageView = binding.ivImage
                    val imageLoader = ImageLoaderFactory.get(imageView.context)
                    val requestBuilder = ImageRequestBuilder(imageView.context)
                    requestBuilder.data = getImageUri()
                    requestBuilder.target(imageView)
                    requestBuilder.crossfade = false
                    imageLoader.enqueue(requestBuilder.build())
                }else{
                    val imageView = binding.ivImage
                    val imageLoader = ImageLoaderFactory.get(imageView.context)
                    val requestBuilder = ImageRequestBuilder(imageView.context)
                    requestBuilder.data = getImageRealPath()
                    requestBuilder.target(imageView)
                    requestBuilder.crossfade = false
                    imageLoader.enqueue(requestBuilder.build())
                }
                return
            }
            val originWidth = bitmap.width
            val originHeight = bitmap.height
            if (originWidth > ScreenUtil.screenWidth(this)) {
                // 计算目标宽高
                val targetWidth = ScreenUtil.screenWidth(this)
                val display = (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
                val targetHeight =
                    display.height * originWidth / ScreenUtil.screenWidth(this)
                if (getImageRealPath().isEmpty()) {
                    val imageView = binding.ivImage
                    val imageLoader = ImageLoaderFactory.get(imageView.context)
                    val requestBuilder = ImageRequestBuilder(imageView.context)
                    requestBuilder.data = getImageUri()
                    requestBuilder.target(imageView)
                    requestBuilder.size(targetWidth, targetHeight)
                    requestBuilder.crossfade = false
                    imageLoader.enqueue(requestBuilder.build())
                }else{
                    val imageView = binding.ivImage
                    val imageLoader = ImageLoaderFactory.get(imageView.context)
                    val requestBuilder = ImageRequestBuilder(imageView.context)
                    requestBuilder.data = getImageRealPath()
                    requestBuilder.target(imageView)
                    requestBuilder.size(targetWidth, targetHeight)
                    requestBuilder.crossfade = false
                    imageLoader.enqueue(requestBuilder.build())
                }
            }else {
                if (getImageRealPath().isEmpty()){
                    val imageView = binding.ivImage
                    val imageLoader = ImageLoaderFactory.get(imageView.context)
                    val requestBuilder = ImageRequestBuilder(imageView.context)
                    requestBuilder.data = getImageUri()
                    requestBuilder.target(imageView)
                    requestBuilder.size(originWidth, originHeight)
                    requestBuilder.crossfade = false
                    imageLoader.enqueue(requestBuilder.build())
                }else{
                    val imageView = binding.ivImage
                    val imageLoader = ImageLoaderFactory.get(imageView.context)
                    val requestBuilder = ImageRequestBuilder(imageView.context)
                    requestBuilder.data = getImageRealPath()
                    requestBuilder.target(imageView)
                    requestBuilder.size(originWidth, originHeight)
                    requestBuilder.crossfade = false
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
