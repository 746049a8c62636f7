/*
 * Runs the main camera screen: a filtered camera preview with photo, record and puzzle modes, plus
 * a grid overlay, zoom, a location banner, permission prompts and ad scenes. onCreate reads saved
 * settings, sizes the preview and grid for ratio mode 0, wires click and event receivers, builds
 * the location client when permitted and, depending on app_process, requests a first-entry ad.
 * setMode switches between the three modes, requests a full-screen ad and swaps the shutter
 * buttons. In puzzle mode, capture and updatePhotoPanel share the photoPaths list and open
 * PuzzleActivity once it holds the count the style needs. onAdClose moves adScene from the
 * function dialog to a follow-up ad and then to the privacy dialog.
 */
package com.melsavan.camera.biz

import ad.AdCodes
import app.ads.loader.AdListener
import app.ads.loader.AdController
import app.ads.loader.AdRecord

import request.RequestExecutor

import app.hotsplash.AdConfigHandler
import app.ui.bindphone.FunctionObserver

import app.splashsteps.SplashStep

import android.Manifest
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Vibrator
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope

import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.melsavan.camera.base.BaseBindingActivity
import com.melsavan.camera.biz.other.activity.PuzzleActivity
import com.melsavan.camera.http.viewmodel.AppViewModel
import com.pelbezo.spsyxj.databinding.ActivityMainBinding
import com.gyf.immersionbar.ktx.immersionBar
import com.hjq.permissions.XXPermissions
import com.valsazo.http.base.tool.lib_hlyj_base.utils.BaseModuleSpUtils
import com.bravanix.ad.mds.utils.AdUtils
import com.tencent.mmkv.MMKV

import common.SimpleAdCallback
import toast.ToastUtils

import dialog.FunctionDialog
import app.dialog.CenterMessageDialog
import app.dialog.AgreementDialog
import app.dialog.LoadingDialog
import app.dialog.MaskEditInfoDialog

import ext.dpToPx
import ext.setOnSingleClick

import interstitial.FullScreenAd
import interstitial.FullScreenVideoListener

import kotlin.jvm.internal.Ref.BooleanRef
import kotlin.jvm.internal.Ref.ObjectRef

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import listener.FunctionDialogListener

import mainpage.AdCloseCallback
import mainpage.CaptureShutterCallback
import mainpage.PayloadEventReceiver
import mainpage.MainToggleEventReceiver
import mainpage.RemarkEventReceiver
import mainpage.LogoutEventReceiver
import events.TypeEventReceiver
import mainpage.DateFormatEventReceiver
import mainpage.LoginEventReceiver
import app.camera.main.MainClickListener
import mainpage.MainDialogCallback
import app.camera.main.SignalHandler
import mainpage.MainEventBlock
import app.camera.main.MainComponentFactory
import mainpage.ModeAnimatorListener
import app.camera.main.ClickListener
import mainpage.BannerVisibleEventReceiver
import mainpage.PermissionResultCallback
import app.camera.main.CaptureController
import app.camera.main.FocusTouchListener
import app.camera.main.ApplyFilterCoroutine
import mainpage.LocationEventReceiver
import app.camera.main.MainMenuClickHandler
import mainpage.LocationVisibleEventReceiver
import mainpage.MessageEventReceiver
import mainpage.RemarkVisibleEventReceiver
import mainpage.UserUpdatedEventReceiver
import app.camera.main.ViewActionHandler
import mainpage.StaticLazyValue
import mainpage.MainFlagEventReceiver
import events.StateEventReceiver
import mainpage.TimeEventReceiver
import mainpage.MainVisibleEventReceiver
import app.camera.main.RecordingUiCoroutine
import app.camera.main.CheckedChangeListener

import modead.ModeAdSuccess

import org.wysaid.camera.CameraInstance
import org.wysaid.nativePort.CGENativeLibrary

import prefs.PrefsStore

import puzzle.PuzzleThumbView

import receiver.MainReceiver

import scope.LifecycleEventScope
import screen.ScreenUtil

import app.task.TaskRunnable

import app.ui.mask.MaskViewFactory

import events.collect.MaskView

import widget.CountLayout
import widget.TipTouchListener
import widget.TopTipPopup

/**
 * Acts as the AdListener for its own ad loads; only onAdClose does any work, and every other
 * callback is empty.
 */
class MainActivity : BaseBindingActivity<ActivityMainBinding>(ActivityMainBinding::inflate), AdListener {

    /**
     * Created only in initLocation, and only when fine-location permission is granted. For that
     * reason onResume, onStop and onDestroy all check isInitialized before touching it.
     */
    lateinit var mLocationClient: AMapLocationClient

    /**
     * A latitude of 0.0 counts as having no fix yet: onResume starts location only while this is
     * 0.0 and locationAddress is empty.
     */
    var latitude = 0.0
    var longitude = 0.0

    /**
     * Built in onCreate; updateDialogText fills its two text views and shows it.
     */
    var tipPopup: TopTipPopup? = null
    /**
     * maskType and maskIndex are loaded from PrefsStore in onCreate and passed to MaskViewFactory
     * by initBanner to build the banner.
     */
    var maskType: Int = 0
    var maskIndex: Int = 0

    var bannerView: MaskView? = null
    /**
     * Starts at 0, so the first back press is always far more than 2000 ms after it and only shows
     * the toast.
     */
    var lastBackPressTime = 0L

    private val viewModel: AppViewModel by viewModels()

    /**
     * Holds the current ad scene string that onAdClose switches on; onCreate sets it for the
     * first-entry interstitial, and onAdClose can move it on to the follow-up scene.
     */
    var adScene: String? = null

    @JvmField var mediaUri: Uri? = null

    /**
     * Starts at 0, matching the bottom-aligned 16/8 preview that onCreate builds, so applyRatio(0)
     * on a fresh screen returns at once.
     */
    @JvmField var ratioMode = 0
    @JvmField var timerSeconds = 0

    var thumbnailView: LinearLayout? = null

    var job: Job? = null
    var startTime = 0L

    var vibrateOnCapture = false
    var savedVolume = 0
    var isBusy = false

    /**
     * Replaced in onCreate by the stored app_process string (empty when nothing is stored);
     * onCreate and onAdClose branch on "0", "1" and "2".
     */
    var appProcess: String? = "0"

    /**
     * Passed to cameraView.setFlashLightMode before each capture.
     */
    var flashModeValue = "off"
    var label = ""

    /**
     * Current mode: 0 shows the capture button, 1 the record button, 2 the puzzle controls;
     * setMode returns early on this value and updates it last.
     */
    var currentTab = 1
    /**
     * Puzzle style 1, 2, 3 or 4 needs 3, 4, 6 or 9 photos in photoPaths before PuzzleActivity
     * opens; any other value never completes.
     */
    var puzzleStyle = 1

    /**
     * Read through photoPaths(), which casts it to ArrayList<String>; capture and updatePhotoPanel
     * both count this same list.
     */
    val photoPathsLazy = lazy(StaticLazyValue(0))

    var lastPhotoPath = ""

    var soundEnabled = true
    var autoSaveEnabled = true
    @JvmField var watermarkEnabled = true

    /**
     * Zoom value sent to the camera by selectZoomTab: tab 0 gives 0, tab 1 gives 2, tab 2 gives 4.
     */
    var zoomLevel = 1

    /**
     * Each lazy is built on first use with this activity and its own index, so one instance serves
     * the whole activity lifetime and the cast accessors below always see the same object.
     */
    val tagBitmapLazy = lazy(MainComponentFactory(this, 6))
    val loadingDialogLazy = lazy(MainComponentFactory(this, 7))
    val shutterSoundLazy = lazy(MainComponentFactory(this, 8))

    /**
     * Filter string passed to the picture callback on capture and reapplied after applyRatio
     * resizes the preview; onResume starts ApplyFilterCoroutine only when it is non-empty.
     */
    @JvmField var filterConfig = ""

    val filterSelectDialog = lazy(MainComponentFactory(this, 9))
    val loadImageCallbackLazy = lazy(MainComponentFactory(this, 10))
    val filterItemsLazy = lazy(StaticLazyValue(2))
    /**
     * Registered in onCreate and unregistered in onDestroy; because the value is lazy, both calls
     * receive the same receiver instance.
     */
    val receiverLazy = lazy(StaticLazyValue(3))
    val receiverFilterLazy = lazy(StaticLazyValue(4))

    var locationAddress = ""

    val locationListenerLazy = lazy(MainComponentFactory(this, 11))
    val locationOptionLazy = lazy(StaticLazyValue(1))

    /**
     * Stores the last title and message that checkPermissions chose, alongside showing them.
     */
    var permissionTitle = ""
    var permissionMessage = ""

    val permissionDialogLazy = lazy(MainComponentFactory(this, 0))
    val maskEditInfoDialogLazy = lazy(MainComponentFactory(this, 1))
    val modeSelectDialog = lazy(MainComponentFactory(this, 2))

    /**
     * Starts at 1, so selecting the middle zoom tab first does nothing until another tab has been
     * picked.
     */
    var zoomTab = 1

    val vibratorLazy = lazy(MainComponentFactory(this, 3))
    val audioManagerLazy = lazy(MainComponentFactory(this, 4))
    val contactUsDialog = lazy(MainComponentFactory(this, 5))
    val maskChooseDialogLazy = lazy(StaticLazyValue(5))

    /**
     * Only timer values 0, 3, 5 and 10 change the icon. timerSeconds is stored for any value.
     */
    fun updateTimerIcon(seconds: Int) {
        timerSeconds = seconds
        when (seconds) {
            0 -> binding.flashButton.setImageResource(2131165647)
            3 -> binding.flashButton.setImageResource(2131165645)
            5 -> binding.flashButton.setImageResource(2131165646)
            10 -> binding.flashButton.setImageResource(2131165644)
        }
    }

    /**
     * Resizes the preview for a new ratio. The order is: queue the task, pause the view, resize
     * the view, resize the grid through applyPreviewLayout, resume, then reapply filterConfig. An
     * unknown ratio is still stored but leaves the layout unchanged before the resume.
     */
    fun applyRatio(ratio: Int) {
        if (ratio == ratioMode) return
        // The same queue-then-pause pair that onPause uses, run here before the layout changes.
        binding.cameraView.queueEvent(TaskRunnable(16, binding.cameraView))
        binding.cameraView.onPause()
        ratioMode = ratio
        when (ratio) {
            0 -> {
                val width = ScreenUtil.getScreenWidth(this)
                // Ratio 0 makes the height twice the width, bottom-aligned: width 1080 gives
                // height 2160.
                val height = width * 16 / 8

                val layoutParams =
                    binding.cameraView.layoutParams as FrameLayout.LayoutParams
                layoutParams.height = height
                layoutParams.gravity = Gravity.BOTTOM
                binding.cameraView.layoutParams = layoutParams
                binding.cameraView.presetRecordingSize(ScreenUtil.getScreenWidth(this), height)
                l4.f_2.f(ScreenUtil.getScreenWidth(this), height)
                applyPreviewLayout(height, Gravity.BOTTOM)
            }

            1 -> {
                // Ratio 1 gives width 1080 a height of 1080 * 4 / 3 = 1440, centered.
                val height = ScreenUtil.getScreenWidth(this) * 4 / 3
                val layoutParams =
                    binding.cameraView.layoutParams as FrameLayout.LayoutParams
                layoutParams.height = height
                layoutParams.gravity = Gravity.CENTER
                binding.cameraView.layoutParams = layoutParams
                binding.cameraView.presetRecordingSize(ScreenUtil.getScreenWidth(this), height)
                l4.f_2.f(ScreenUtil.getScreenWidth(this), height)
                applyPreviewLayout(height, Gravity.CENTER)
            }

            2 -> {
                val width = ScreenUtil.getScreenWidth(this)
                // Ratio 2 is square and centered: width 1080 gives height 1080.
                val height = width

                val layoutParams =
                    binding.cameraView.layoutParams as FrameLayout.LayoutParams
                layoutParams.height = height
                layoutParams.gravity = Gravity.CENTER
                binding.cameraView.layoutParams = layoutParams
                binding.cameraView.presetRecordingSize(ScreenUtil.getScreenWidth(this), height)
                l4.f_2.f(ScreenUtil.getScreenWidth(this), height)
                applyPreviewLayout(height, Gravity.CENTER)
            }
        }
        binding.cameraView.onResume()
        // Called after onResume so the current filter is applied to the resized view.
        binding.cameraView.setFilterWithConfig(filterConfig)
    }

    /**
     * Requests the given permissions together; the results are handled by PermissionResultCallback
     * with index 1.
     */
    fun requestAppPermissions(vararg permissions: String) {
        XXPermissions.with(this).permission(arrayOf(*permissions)).request(PermissionResultCallback(this, 1))
    }

    /**
     * Does nothing when tipPopup is null; otherwise it sets the title and message views, then
     * shows the popup.
     */
    fun updateDialogText(title: String, message: String) {
        tipPopup?.contentView?.findViewById<TextView>(2131232281)?.text = title
        tipPopup?.contentView?.findViewById<TextView>(2131230892)?.text = message
        tipPopup?.show()
    }

    /**
     * Takes a photo with the current flash, vibration and filter settings. In puzzle mode (tab 2),
     * a list that is already full for its style hands off to updatePhotoPanel and no photo is
     * taken.
     */
    fun capture() {
        if (currentTab == 2) {
            // Style 1 needs 3 photos, 2 needs 4, 3 needs 6 and 4 needs 9. For example, style 2
            // with 4 paths counts as full.
            if (puzzleStyle == 1 && photoPaths().size == 3 || puzzleStyle == 2 && photoPaths().size == 4 ||
                puzzleStyle == 3 && photoPaths().size == 6 || puzzleStyle == 4 && photoPaths().size == 9
            ) {
                updatePhotoPanel()
                return
            }
        }

        binding.cameraView.setFlashLightMode(flashModeValue)

        // The vibration lasts 200 ms and runs only if the device has a vibrator and
        // vibrateOnCapture is on.
        if ((vibratorLazy.value as Vibrator).hasVibrator()) {
            if (vibrateOnCapture) (vibratorLazy.value as Vibrator).vibrate(200L)
        }

        val cameraView = binding.cameraView
        val pictureCallback = CaptureController(this)
        val shutterCallback = CaptureShutterCallback()
        // filterConfig is copied before the lock, so the picture callback uses the filter that was
        // set at the moment capture started.
        val config = filterConfig
        // Capture locks on cameraView, the same lock onPause takes to read
        // cameraView.mShouldRecord, so reading camera parameters and calling takePicture cannot
        // interleave with the pause check.
        synchronized(cameraView) {
            val parameters = CameraInstance.getInstance().getParams()
            // With no parameters, takePictureOK(null) still runs so the picture callback always
            // hears back, even though no picture is taken.
            if (parameters == null) {
                Log.e("libCGE_java", "takePicture after release!")
                pictureCallback.takePictureOK(null)
            } else {
                try {
                    // Rotation 90 is set on every capture. If setting the parameters throws, the
                    // callback gets null and capture returns without calling takePicture.
                    parameters.setRotation(90)
                    CameraInstance.getInstance().setParams(parameters)
                } catch (e: Exception) {
                    Log.e("libCGE_java", "Error when takePicture: $e")
                    pictureCallback.takePictureOK(null)
                    return
                }
                // The shutter callback is passed first and null second; the third callback is
                // built from cameraView, config and pictureCallback.
                CameraInstance.getInstance().mCameraDevice.takePicture(shutterCallback, null, l4.e_2(cameraView, config, pictureCallback))
            }
        }
    }

    /**
     * Sizes and places the thirds grid to match the preview. Horizontal lines sit at one and two
     * thirds of height, vertical lines at one and two thirds of screen width. For height 1440 and
     * width 1080, that gives top margins 480 and 960 and left margins 360 and 720.
     */
    fun applyPreviewLayout(height: Int, gravity: Int) {
        val lp1 = binding.referenceLines.gridLayout.layoutParams as FrameLayout.LayoutParams
        val lp2 = binding.referenceLines.lineTop.layoutParams as FrameLayout.LayoutParams
        val lp3 = binding.referenceLines.lineBottom.layoutParams as FrameLayout.LayoutParams
        val lp4 = binding.referenceLines.lineLeft.layoutParams as FrameLayout.LayoutParams
        val lp5 = binding.referenceLines.lineRight.layoutParams as FrameLayout.LayoutParams

        lp1.height = height
        lp1.gravity = gravity
        binding.referenceLines.gridLayout.layoutParams = lp1
        lp2.topMargin = height / 3
        binding.referenceLines.lineTop.layoutParams = lp2
        lp3.topMargin = height * 2 / 3
        binding.referenceLines.lineBottom.layoutParams = lp3
        lp4.leftMargin = ScreenUtil.getScreenWidth(this) / 3
        binding.referenceLines.lineLeft.layoutParams = lp4
        lp5.leftMargin = ScreenUtil.getScreenWidth(this) * 2 / 3
        binding.referenceLines.lineRight.layoutParams = lp5
    }

    fun setMode(mode: Int) {
        // Reselecting the current tab returns before loadFullScreenAd, so no ad request or
        // animation runs.
        if (mode == currentTab) return

        // Each real mode change requests a full-screen ad for the new mode before the buttons
        // change.
        loadFullScreenAd(mode)

        when (mode) {
            1 -> {
                binding.recordButton.visibility = View.VISIBLE
                binding.captureButton.visibility = View.GONE
                binding.puzzleCaptureButton.visibility = View.GONE
                binding.puzzleStyleButton.visibility = View.INVISIBLE
                binding.puzzleThumbContainer.visibility = View.INVISIBLE
            }
            0 -> {
                binding.recordButton.visibility = View.GONE
                binding.captureButton.visibility = View.VISIBLE
                binding.puzzleCaptureButton.visibility = View.GONE
                binding.puzzleStyleButton.visibility = View.INVISIBLE
                binding.puzzleThumbContainer.visibility = View.INVISIBLE
            }
            2 -> {
                binding.recordButton.visibility = View.GONE
                binding.captureButton.visibility = View.GONE
                binding.puzzleCaptureButton.visibility = View.VISIBLE
                binding.puzzleStyleButton.visibility = View.VISIBLE
                binding.puzzleThumbContainer.visibility = View.VISIBLE
                // The thumbnail view is added only while the container is empty, so switching back
                // to mode 2 reuses the first PuzzleThumbView and stores it once in thumbnailView.
                if (binding.puzzleThumbContainer.childCount == 0) {
                    val thumbView = PuzzleThumbView(this)
                    thumbnailView = thumbView
                    binding.puzzleThumbContainer.addView(thumbView)
                }
            }
        }

        // The selector slides 68 dp: mode 0 moves it right by that amount, mode 1 centers it at 0,
        // mode 2 moves it left. Each slide takes 600 ms.
        val slideDistance = dpToPx(68)
        val modePager = binding.modeSelector.animate()
            .setDuration(600)
            .setInterpolator(AccelerateDecelerateInterpolator())

        when (mode) {
            0 -> modePager.translationX(slideDistance.toFloat())
            1 -> modePager.translationX(0f)
            2 -> modePager.translationX(-slideDistance.toFloat())
        }

        modePager.setListener(ModeAnimatorListener(this, mode))
        modePager.start()

        // Updated after the animation starts; an unknown mode still gets stored here with no
        // button or slide change.
        currentTab = mode
    }

    /**
     * Picks the dialog title and message based on which of camera and storage permissions are
     * missing. When both are granted, the message stays empty and the generic title is kept. The
     * dialog is shown either way.
     */
    fun checkPermissions() {
        var title = "权限申请"
        var msg = ""
        // This branch needs both permissions missing; if only one is missing, the later branches
        // pick the matching single-permission text.
        if (!XXPermissions.isGranted(this@MainActivity, Manifest.permission.CAMERA) && !XXPermissions.isGranted(
                this@MainActivity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {

            msg = "本软件需要相机权限和存储权限才能正常拍摄存储图片或者视频,请开启授予相关权限"
        } else if (!XXPermissions.isGranted(this@MainActivity, Manifest.permission.CAMERA)) {
            title = "相机权限申请"
            msg = "本软件需要相机权限才能正常拍摄图片或者视频,请开启授予相关权限"
        } else if (!XXPermissions.isGranted(
                this@MainActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            title = "存储权限申请"
            msg = "本软件需要存储权限才能正常存储图片或者视频,请开启授予相关权限"
        }
        permissionTitle = title
        permissionMessage = msg
        permissionDialog().show(title, msg, Manifest.permission.CAMERA)
    }

    /**
     * Updates the puzzle UI from the photo count. With at least one photo, the top and ratio bars
     * and the mode selector are hidden, and cancel, done and a count label are shown. An empty
     * list restores the normal controls. When the count matches the style, PuzzleActivity is
     * opened.
     */
    fun updatePhotoPanel() {
        if (photoPaths().isNotEmpty()) {
            binding.puzzleCaptureButton.text = "再拍\n一张"
            binding.topBar.visibility = View.GONE
            binding.ratioBar.visibility = View.GONE
            binding.puzzleCancelButton.visibility = View.VISIBLE
            binding.puzzleDoneButton.visibility = View.VISIBLE
            binding.modeSelector.visibility = View.INVISIBLE
            binding.puzzleStyleButton.visibility = View.INVISIBLE
            binding.photoCountText.visibility = View.VISIBLE
            binding.photoCountText.text = "已拍" + photoPaths().size + "张"
        } else {
            binding.topBar.visibility = View.VISIBLE
            binding.ratioBar.visibility = View.VISIBLE
            binding.puzzleCancelButton.visibility = View.GONE
            binding.puzzleDoneButton.visibility = View.GONE
            binding.modeSelector.visibility = View.VISIBLE
            binding.puzzleStyleButton.visibility = View.VISIBLE
            binding.puzzleCaptureButton.text = ""
            binding.photoCountText.visibility = View.GONE
        }
        (thumbnailView as CountLayout?)?.update(photoPaths().size)

        val ratioHeight: Int
        val ratioWidth: Int
        // Ratio extras for PuzzleActivity: mode 1 sends width 3 and height 4, mode 2 sends 1 and
        // 1, and any other mode sends width 9 and height 16.
        when (ratioMode) {
            1 -> { ratioHeight = 4; ratioWidth = 3 }
            2 -> { ratioHeight = 1; ratioWidth = 1 }
            else -> { ratioHeight = 16; ratioWidth = 9 }
        }

        // Same per-style counts as in capture; only an exact match opens the puzzle screen.
        val isComplete = (puzzleStyle == 1 && photoPaths().size == 3) ||
                (puzzleStyle == 2 && photoPaths().size == 4) ||
                (puzzleStyle == 3 && photoPaths().size == 6) ||
                (puzzleStyle == 4 && photoPaths().size == 9)
        if (isComplete) {
            val intent = Intent(this, PuzzleActivity::class.java)
            // The shared list itself is passed as pathList, so the puzzle screen receives every
            // path captured so far.
            intent.putStringArrayListExtra("pathList", photoPaths())
            intent.putExtra("style", puzzleStyle)
            intent.putExtra("ratio_width", ratioWidth)
            intent.putExtra("ratio_height", ratioHeight)
            startActivity(intent)
        }
    }

    fun maskEditInfoDialog(): MaskEditInfoDialog {
        return maskEditInfoDialogLazy.value as MaskEditInfoDialog
    }

    fun loadingDialog(): LoadingDialog {
        return loadingDialogLazy.value as LoadingDialog
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Each tip is checked on its own, so one result can hide both. These checks only hide
        // tips; they never show them.
        if (requestCode == 1025) {
            if (XXPermissions.isGranted(this, Manifest.permission.CAMERA) &&
                        XXPermissions.isGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                binding.permissionTip.visibility = View.GONE
            }
            if (XXPermissions.isGranted(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                binding.locationTip.visibility = View.GONE
            }
        }
    }

    override fun onAdClick(adView: AdRecord) {
    }

    /**
     * Advances the ad scene when an ad closes. After the function-dialog ad, appProcess "1" leads
     * to a second ad (id 5) under the follow-up scene. After the first-entry ad, the function
     * dialog is shown if it has not been seen yet, otherwise the privacy dialog if it has not been
     * agreed. After the follow-up ad, appProcess "1" leads to the privacy dialog.
     */
    override fun onAdClose(adView: AdRecord) {
        when (adScene) {
            "功能弹窗" -> {
                if (appProcess == "1") {
                    // The scene changes before the next ad loads, so that ad's close falls into
                    // the follow-up branch below.
                    adScene = "功能弹窗关闭广告"
                    val adCallback = AdCloseCallback(this, 1)
                    // Ad mode 1 skips loading the ad; in that case the scene has still been
                    // switched, but no ad is requested.
                    if (AdUtils.getInstance().getAdMode() != 1) {
                        val adRef = ObjectRef<Any?>()
                        val adFlag = BooleanRef()
                        val timeoutTask = SplashStep(5, adRef, this)
                        val adData = AdController.loadAd(this, 5)
                        // adRef and adFlag are shared between the timeout step and the config
                        // handler, so both work on one holder pair for this load.
                        val adObserver = AdConfigHandler(timeoutTask, this, 5, adRef, adFlag, adCallback)
                        adData.observeForever(FunctionObserver(0, adObserver))
                    }
                }
            }

            "第一次进首页插屏" -> {
                if (!PrefsStore.getInstance().getBoolean("is_show_function_dialoh")) {
                    showFunctionDialog(this)
                } else if (!PrefsStore.getInstance().getBoolean("is_agreement")) {
                    showPrivacyDialog()
                }
            }

            "功能弹窗关闭广告" -> {
                if (appProcess == "1") {
                    showPrivacyDialog()
                }
            }
        }
    }

    override fun onAdShow(adView: AdRecord) {
    }

    override fun onError(msg: String) {
    }

    override fun onLoad(adView: AdRecord) {
    }

    override fun onLoadError(adView: AdRecord) {
    }

    override fun onSkipped() {

    }

    override fun onSuccess(adView: AdRecord) {
    }

    override fun onTrigger(adView: AdRecord?) {

    }

    fun permissionDialog(): CenterMessageDialog {
        return permissionDialogLazy.value as CenterMessageDialog
    }

    @Suppress("UNCHECKED_CAST")
    fun photoPaths(): ArrayList<String> {
        return photoPathsLazy.value as ArrayList<String>
    }

    /**
     * Needs camera permission; without it, a toast is shown and nothing changes. Picking the tab
     * that is already active does nothing.
     */
    fun selectZoomTab(index: Int) {
        if (!XXPermissions.isGranted(this, Manifest.permission.CAMERA)) {
            ToastUtils.show("请先打开相机权限")
            return
        }
        if (zoomTab != index) {
            zoomTab = index
            for ((position, shapeTextView) in arrayOf(
                binding.zoomLevelLow,
                binding.zoomLevelMid,
                binding.zoomLevelHigh
            ).withIndex()) {
                // Colors the picked tab with one color and the other two with another, based on
                // their position in the three-view array.
                shapeTextView.shapeDrawableBuilder.setSolidColor(
                    ContextCompat.getColor(
                        this, if (position == index) 2131034139 else 2131034142
                    )
                ).intoBackground()
            }

            // An index outside 0 to 2 leaves zoomLevel unchanged, but the camera parameters are
            // still rewritten with it.
            when (index) {
                0 -> zoomLevel = 0
                1 -> zoomLevel = 2
                2 -> zoomLevel = 4
            }
            val parameters = CameraInstance.getInstance().getParams()
            parameters.setZoom(zoomLevel)
            CameraInstance.getInstance().setParams(parameters)
        }
    }

    /**
     * Sets up the AMap location client only when fine location is granted. The SDK's
     * privacy-compliance calls run before the client is constructed. Location is not started here;
     * onResume starts it.
     */
    fun initLocation() {
        if (XXPermissions.isGranted(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            AMapLocationClient.updatePrivacyShow(this, true, true)
            AMapLocationClient.updatePrivacyAgree(this, true)
            com.loc.p_2.a(false)
            mLocationClient = AMapLocationClient(applicationContext)
            // The option and listener are lazy values, so a second call to initLocation gives the
            // new client the same instances.
            mLocationClient.setLocationOption(locationOptionLazy.value as AMapLocationClientOption)
            mLocationClient.setLocationListener(locationListenerLazy.value as AMapLocationListener)
            binding.locationTip.visibility = View.GONE
        }
    }

    fun playShutterSound() {
        // With sound off, no shutter sound plays. Instead, the music stream volume is saved in
        // savedVolume and set to 0.
        if (soundEnabled) {
            (shutterSoundLazy.value as MediaPlayer).start()
        } else {
            val audioManager = audioManagerLazy
            savedVolume = (audioManager.value as AudioManager).getStreamVolume(AudioManager.STREAM_MUSIC)
            (audioManager.value as AudioManager).setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE)
        }
    }

    /**
     * Launches RecordingUiCoroutine on the main dispatcher within lifecycleScope, so it is
     * cancelled when the activity is destroyed.
     */
    fun updateState(enabled: Boolean) {
        lifecycleScope.launch(Dispatchers.Main, block = RecordingUiCoroutine(enabled, this, null) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * Shows the agreement dialog unless is_agreement is already stored as true. The dialog cannot
     * be cancelled, so the user must act through MainDialogCallback. The title includes the stored
     * privacyId string.
     */
    fun showPrivacyDialog() {
        if (PrefsStore.getInstance().getBoolean("is_agreement")) {
            return
        }
        val dialog = AgreementDialog(this)
        dialog.show()
        val title = "您好(" + BaseModuleSpUtils.getInstance().getString("privacyId") + ")"
        dialog.titleText.text = title
        dialog.setCancelable(false)
        dialog.listener = MainDialogCallback(this)
    }

    /**
     * Loads the ad with id 666 using SimpleAdCallback(5), following the same pattern as the other
     * ad loads; ad mode 1 skips it.
     */
    fun showFeatureAd() {
        val adCallback = SimpleAdCallback(5)
        if (AdUtils.getInstance().getAdMode() != 1) {
            val adRef = ObjectRef<Any?>()
            val adFlag = BooleanRef()
            val timeoutTask = SplashStep(5, adRef, this)
            val adData = AdController.loadAd(this, 666)
            val adObserver = AdConfigHandler(timeoutTask, this, 666, adRef, adFlag, adCallback)
            adData.observeForever(FunctionObserver(0, adObserver))
        }
    }

    /**
     * Shows a function dialog that cannot be cancelled; its listener gets both the dialog and this
     * activity.
     */
    fun showFunctionDialog(hostContext: Context) {
        val dialog = FunctionDialog(hostContext)
        dialog.hostContext = hostContext
        dialog.setCancelable(false)
        dialog.listener = FunctionDialogListener(dialog, this)
        dialog.show()
    }

    /**
     * Clears the container first, so only one banner view is ever attached; the new view is also
     * kept in bannerView.
     */
    fun initBanner() {
        binding.bannerContainer.removeAllViews()
        val view = MaskViewFactory.createMaskView(this, maskType, maskIndex)
        bannerView = view
        binding.bannerContainer.addView(view)
    }

    /**
     * Requests a muted full-screen video ad for a mode change. It is skipped when the stored
     * app_process is "0"; an absent value reads as "" and does not skip. It is also skipped when
     * no first ad code exists, which becomes "-1".
     */
    fun loadFullScreenAd(mode: Int) {
        val successCallback = ModeAdSuccess(mode, this)
        val failCallback = RequestExecutor(5)
        if ((AdUtils.getInstance().mmkv as MMKV).getString("app_process", "") != "0") {
            val codeId = (AdCodes.ids.getOrNull(0) as String?) ?: "-1"
            if (codeId != "-1") {
                val ad = FullScreenAd(this, codeId, mode)
                ad.callback = AdUtils(successCallback, failCallback)
                ad.adNative = TTAdSdk.getAdManager().createAdNative(this)
                // Orientation 1, muted playback at volume 0.7 and bid notification are fixed for
                // every mode's request.
                ad.adSlot = AdSlot.Builder().setCodeId(codeId).setOrientation(1)
                    .setMediationAdSlot(
                        MediationAdSlot.Builder().setMuted(true).setVolume(0.7f)
                            .setBidNotify(true).build()
                    ).build()
                Log.i("ad_debug", "开始拿插屏广告")
                // The shared listener, if any, is told about the ad before the load starts.
                AdController.listener?.onTrigger(ad)
                ad.adNative?.loadFullScreenVideoAd(ad.adSlot, FullScreenVideoListener(ad))
            }
        }
    }

    /**
     * Exits only on a second press within 2000 ms. For example, a press at 10000 ms shows the
     * toast; a press at 11500 ms is 1500 ms later and closes the screen.
     */
    override fun onBackPressed() {
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            ToastUtils.show("再按一次退出")
            lastBackPressTime = System.currentTimeMillis()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Sets up the whole screen in order: status bar, saved mask and location style, top tip popup,
     * permission tip, preview and grid sizing, image-loading callback, event receivers, saved
     * toggles and listeners, location, broadcast receiver, and finally the first-entry ad.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        immersionBar {
            statusBarDarkFont(true)
            statusBarColor(2131034154)
            fitsSystemWindows(false)
        }
        maskType = PrefsStore.getInstance().getSelectedType()
        maskIndex = PrefsStore.getInstance().getSelectedId()
        MaskViewFactory.locationMode = PrefsStore.getInstance().getInt("location_style", 1)
        // appProcess is read here, before the ad branch at the end of onCreate; onAdClose reads
        // the same value.
        appProcess = PrefsStore.getInstance().mmkv.getString("app_process", "")
        val decorView = window.decorView as FrameLayout
        val popup = TopTipPopup()
        popup.interpolator = FastOutSlowInInterpolator()
        // The no-argument Handler binds to the looper of the current thread, which is the main
        // thread during onCreate.
        popup.handler = Handler()
        popup.decorView = decorView
        popup.touchSlop = ViewConfiguration.get(decorView.context).scaledTouchSlop
        val res = resources
        // The status bar height is looked up by the platform dimen name, for the popup to use.
        popup.statusBarHeight =
            res.getDimensionPixelSize(res.getIdentifier("status_bar_height", "dimen", "android"))
        val contentView = LayoutInflater.from(decorView.context).inflate(2131427722, decorView, false)
        popup.contentView = contentView
        contentView.setOnTouchListener(TipTouchListener(popup))
        this.tipPopup = popup
        val tipIcon = contentView.findViewById<ImageView>(2131231007)
        tipIcon?.setImageResource(2131558409)
        // The permission tip is visible unless both camera and storage are granted;
        // onActivityResult can hide it later.
        if (XXPermissions.isGranted(this, Manifest.permission.CAMERA) &&
            XXPermissions.isGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ) {
            binding.permissionTip.visibility = View.GONE
        } else {
            binding.permissionTip.visibility = View.VISIBLE
        }
        binding.pulseViewTop.setPeriod(1000.0)
        binding.pulseViewBottom.setPeriod(1000.0)
        binding.cameraView.mIsCameraBackForward = true
        binding.cameraView.setZOrderOnTop(false)
        binding.cameraView.setZOrderMediaOverlay(true)

        maskType = PrefsStore.getInstance().getSelectedType()
        maskIndex = PrefsStore.getInstance().getSelectedId()
        if (XXPermissions.isGranted(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            // locationText and the location style are set before initBanner builds the banner
            // view.
            MaskViewFactory.locationText = "努力获取位置中..."
        } else {
            MaskViewFactory.locationText = "未有定位权限"
        }
        initBanner()
        // Matches ratio mode 0 from applyRatio (height twice the width, bottom-aligned), which
        // keeps the initial layout consistent with ratioMode = 0.
        val previewHeight = ScreenUtil.getScreenWidth(this) * 16 / 8
        val previewParams = binding.cameraView.layoutParams as FrameLayout.LayoutParams
        previewParams.height = previewHeight
        previewParams.gravity = Gravity.BOTTOM
        binding.cameraView.layoutParams = previewParams
        binding.cameraView.presetRecordingSize(ScreenUtil.getScreenWidth(this), previewHeight)
        l4.f_2.f(ScreenUtil.getScreenWidth(this), previewHeight)
        applyPreviewLayout(previewHeight, Gravity.BOTTOM)
        CGENativeLibrary.setLoadImageCallback(
            loadImageCallbackLazy.value as CGENativeLibrary.LoadImageCallback,
            null
        )
        binding.filterTab.isSelected = true
        binding.modeTab.setOnClickListener(ClickListener(0, this))
        binding.permissionButton.setOnSingleClick(MainClickListener(this, 23))

        // Event receivers bound to the activity until ON_DESTROY
        val event = Lifecycle.Event.ON_DESTROY
        // Seventeen receivers follow, each in its own scope that ends at ON_DESTROY. Each passes
        // this activity to a SignalHandler or MainEventBlock, told apart by the number given.
        LifecycleEventScope(this, event).launch(
            block = TypeEventReceiver(emptyArray(), SignalHandler(this, null, 3), null)
        )
        LifecycleEventScope(this, event).launch(
            block = LocationEventReceiver(emptyArray(), MainEventBlock(this, null, 5), null)
        )
        LifecycleEventScope(this, event).launch(
            block = StateEventReceiver(emptyArray(), MainEventBlock(this, null, 6), null)
        )
        LifecycleEventScope(this, event).launch(
            block = LoginEventReceiver(emptyArray(), MainEventBlock(this, null, 7), null)
        )
        LifecycleEventScope(this, event).launch(
            block = LogoutEventReceiver(emptyArray(), MainEventBlock(this, null, 8), null)
        )
        LifecycleEventScope(this, event).launch(
            block = UserUpdatedEventReceiver(emptyArray(), MainEventBlock(this, null, 9), null)
        )
        LifecycleEventScope(this, event).launch(
            block = MessageEventReceiver(emptyArray(), MainEventBlock(this, null, 10), null)
        )
        LifecycleEventScope(this, event).launch(
            block = PayloadEventReceiver(emptyArray(), MainEventBlock(this, null, 11), null)
        )
        LifecycleEventScope(this, event).launch(
            block = BannerVisibleEventReceiver(emptyArray(), SignalHandler(this, null, 4), null)
        )
        LifecycleEventScope(this, event).launch(
            block = MainFlagEventReceiver(emptyArray(), SignalHandler(this, null, 0), null)
        )
        LifecycleEventScope(this, event).launch(
            block = MainToggleEventReceiver(emptyArray(), SignalHandler(this, null, 1), null)
        )
        LifecycleEventScope(this, event).launch(
            block = MainVisibleEventReceiver(emptyArray(), SignalHandler(this, null, 2), null)
        )
        LifecycleEventScope(this, event).launch(
            block = TimeEventReceiver(emptyArray(), MainEventBlock(this, null, 0), null)
        )
        LifecycleEventScope(this, event).launch(
            block = DateFormatEventReceiver(emptyArray(), MainEventBlock(this, null, 1), null)
        )
        LifecycleEventScope(this, event).launch(
            block = RemarkEventReceiver(emptyArray(), MainEventBlock(this, null, 2), null)
        )
        LifecycleEventScope(this, event).launch(
            block = RemarkVisibleEventReceiver(emptyArray(), MainEventBlock(this, null, 3), null)
        )
        LifecycleEventScope(this, event).launch(
            block = LocationVisibleEventReceiver(emptyArray(), MainEventBlock(this, null, 4), null)
        )

        // The grid is only switched on here when ReferenceLine is true; otherwise its layout
        // visibility is left as it is.
        if (PrefsStore.getInstance().getBoolean("ReferenceLine", false)) binding.referenceLines.gridLayout.visibility =
            View.VISIBLE
        // Saved toggles and their defaults: vibrate off, sound on, auto-save on, watermark on. The
        // switch is set to show the watermark value.
        vibrateOnCapture = PrefsStore.getInstance().getBoolean("camera_vibrating", false)
        soundEnabled = PrefsStore.getInstance().getBoolean("take_camera_sound", true)
        autoSaveEnabled = PrefsStore.getInstance().getBoolean("auto_save_image", true)
        watermarkEnabled = PrefsStore.getInstance().getBoolean("key_logo_water_mark", true)
        binding.watermarkSwitch.isChecked = watermarkEnabled
        binding.watermarkTip.setOnSingleClick(MainMenuClickHandler(this, 5))
        binding.soundToggle.setOnSingleClick(MainClickListener(this, 11))
        binding.watermarkButton.setOnSingleClick(MainClickListener(this, 16))
        binding.flashButton.setOnSingleClick(MainClickListener(this, 17))
        binding.cameraView.setOnTouchListener(FocusTouchListener(0, this))
        binding.gridButton.setOnSingleClick(MainClickListener(this, 18))
        binding.galleryButton.setOnSingleClick(MainClickListener(this, 19))
        binding.recordButton.setOnSingleClick(MainClickListener(this, 20))
        binding.puzzleCaptureButton.setOnSingleClick(MainClickListener(this, 21))
        binding.captureButton.setOnSingleClick(MainClickListener(this, 22))
        // Most controls share MainClickListener and are told apart by the number passed with this
        // activity.
        binding.leftTabButton.setOnSingleClick(MainClickListener(this, 1))
        binding.rightTabButton.setOnSingleClick(MainClickListener(this, 2))
        binding.ratioBar.setOnSingleClick(MainClickListener(this, 3))
        binding.permissionTip.setOnSingleClick(MainClickListener(this, 4))
        binding.switchCameraButton.setOnSingleClick(MainClickListener(this, 5))
        binding.filterTab.setOnSingleClick(MainClickListener(this, 6))
        binding.beautyTab.setOnSingleClick(MainClickListener(this, 7))
        binding.effectTab.setOnSingleClick(MainClickListener(this, 8))
        binding.memeTab.setOnSingleClick(MainClickListener(this, 9))
        binding.colorTab.setOnSingleClick(MainClickListener(this, 10))
        binding.bannerContainer.setOnSingleClick(MainClickListener(this, 12))
        binding.timerTab.setOnSingleClick(MainClickListener(this, 13))
        binding.dreamTab.setOnSingleClick(MainClickListener(this, 14))
        binding.puzzleStyleButton.setOnSingleClick(MainClickListener(this, 15))
        binding.cameraActionButton.setOnSingleClick(MainClickListener(this, 0))
        binding.rotationButton.setOnSingleClick(ViewActionHandler(0))
        binding.watermarkSwitch.setOnCheckedChangeListener(CheckedChangeListener(this, 0))
        binding.snapshotButton.setOnSingleClick(MainClickListener(this, 24))
        binding.screenshotButton.setOnSingleClick(MainClickListener(this, 25))
        binding.moreButton.setOnSingleClick(MainClickListener(this, 29))
        binding.stickerButton.setOnSingleClick(MainMenuClickHandler(this, 2))
        binding.templateButton.setOnSingleClick(MainMenuClickHandler(this, 3))
        binding.textButton.setOnSingleClick(MainMenuClickHandler(this, 4))
        binding.zoomLevelLow.setOnSingleClick(MainClickListener(this, 26))
        binding.zoomLevelMid.setOnSingleClick(MainClickListener(this, 27))
        binding.zoomLevelHigh.setOnSingleClick(MainClickListener(this, 28))

        // Builds the location client now if permission is already granted. onResume, which runs
        // after onCreate, can then start it.
        initLocation()
        registerReceiver(receiverLazy.value as MainReceiver, receiverFilterLazy.value as android.content.IntentFilter)

        // "0" and any other value (including the empty default) request nothing. "1" and "2" both
        // enter the first-entry scene and load ad id 2. They differ only in the callback:
        // MainDialogCallback for "1", AdCloseCallback index 0 for "2".
        when (appProcess) {
            "0" -> {
            }

            "1" -> {
                adScene = "第一次进首页插屏"
                val adCallback = MainDialogCallback(this)
                if (AdUtils.getInstance().getAdMode() != 1) {
                    val adRef = ObjectRef<Any?>()
                    val adFlag = BooleanRef()
                    val timeoutTask = SplashStep(5, adRef, this)
                    val adData = AdController.loadAd(this, 2)
                    val adObserver = AdConfigHandler(timeoutTask, this, 2, adRef, adFlag, adCallback)
                    adData.observeForever(FunctionObserver(0, adObserver))
                }
            }

            "2" -> {
                adScene = "第一次进首页插屏"
                val adCallback = AdCloseCallback(this, 0)
                if (AdUtils.getInstance().getAdMode() != 1) {
                    val adRef = ObjectRef<Any?>()
                    val adFlag = BooleanRef()
                    val timeoutTask = SplashStep(5, adRef, this)
                    val adData = AdController.loadAd(this, 2)
                    val adObserver = AdConfigHandler(timeoutTask, this, 2, adRef, adFlag, adCallback)
                    adData.observeForever(FunctionObserver(0, adObserver))
                }
            }
        }
    }

    /**
     * Releases what onCreate set up: the broadcast receiver, the location client if it was built,
     * and job if it was started.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(receiverLazy.value as MainReceiver)
        if (::mLocationClient.isInitialized) {
            mLocationClient.stopLocation()
            mLocationClient.onDestroy()
        }
        job?.cancel(null)
    }

    /**
     * Ends any active recording, then queues the same task and pauses the preview, as applyRatio
     * does.
     */
    override fun onPause() {
        super.onPause()

        val cameraView = binding.cameraView
        // When cameraView.mShouldRecord is set, endRecording(null) runs before the preview pauses.
        // The flag is read under the same lock capture uses.
        val recording = synchronized(cameraView) {
            cameraView.mShouldRecord
        }
        if (recording) {
            binding.cameraView.endRecording(null)
        }
        binding.cameraView.queueEvent(TaskRunnable(16, binding.cameraView))
        binding.cameraView.onPause()
    }

    /**
     * Resumes the preview and reapplies a saved filter off the main thread. Location restarts only
     * if the client exists, no fix or address is held yet, and permission is still granted.
     */
    override fun onResume() {
        super.onResume()
        binding.cameraView.onResume()
        if (filterConfig.isNotEmpty()) {
            lifecycleScope.launch(Dispatchers.IO, block = ApplyFilterCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
        }
        if (::mLocationClient.isInitialized && latitude == 0.0 && locationAddress.isEmpty()) {
            if (XXPermissions.isGranted(
                    this@MainActivity, Manifest.permission.ACCESS_FINE_LOCATION
                )
            ) mLocationClient.startLocation()
        }
    }

    override fun onStop() {
        super.onStop()
        // Stops location updates while the screen is not visible; onResume can start them again if
        // no fix has arrived yet.
        if (::mLocationClient.isInitialized) mLocationClient.stopLocation()
    }
}
