/*
 * Turns a click on one of MainActivity's views into the matching action. Each MainClickListener
 * instance is fixed to one integer action code. invoke switches on that code, casts the clicked
 * object to the view type that branch expects, and then works through the activity's members: its
 * binding, permission fields and dialogs, mode and zoom setters, and the camera view. Several
 * branches first check permissions with XXPermissions. When one is missing, they store a title and
 * message in permissionTitle and permissionMessage and then show the activity's permission dialog.
 * Camera work such as starting a recording or flipping the lens is queued on the camera view
 * instead of running on the click thread.
 */
package app.camera.main

import android.content.Intent
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.lifecycle.lifecycleScope
import com.melsavan.camera.biz.MainActivity
import com.melsavan.camera.biz.other.LoginActivity
import com.melsavan.camera.biz.other.activity.AccountSettingActivity
import com.melsavan.camera.biz.other.activity.CameraSettingActivity
import com.melsavan.camera.biz.other.activity.EditImageActivity
import com.melsavan.camera.biz.other.activity.LocationSelectActivity
import com.melsavan.camera.biz.other.activity.PuzzleActivity
import com.melsavan.camera.biz.other.activity.WebViewActivity
import com.melsavan.camera.biz.vip.VipCenterActivity
import com.melsavan.camera.widget.dialog.MaskChooseDialog
import com.pelbezo.spsyxj.R
import com.valsazo.http.base.tool.lib_hlyj_base.camera.LoginResultBean
import com.valsazo.http.base.tool.lib_hlyj_base.utils.MMKVUtils
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.hjq.shape.layout.ShapeLinearLayout
import com.hjq.shape.view.ShapeTextView
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.style.SelectMainStyle
import com.luck.picture.lib.utils.SdkVersionUtils
import com.makeramen.roundedimageview.RoundedImageView
import app.dialog.ModeSelectDialog
import app.task.TaskRunnable
import toast.ToastUtils
import app.camera.gl.StartRecordingTask
import mask.ImageScreenCallback
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

/**
 * Click handler for views in [MainActivity].
 *
 * [action] selects which click action runs when invoked with the clicked view.
 */
class MainClickListener(
    val activity: MainActivity,
    val action: Int,
) : Function1<Any?, Unit> {
    /**
     * Runs the branch chosen by action for the clicked object. Every branch casts it to a fixed
     * view type, so an object of another type, or null, throws ClassCastException before any
     * action runs. Codes 0 to 28 have their own branches. Any other code, negative ones included,
     * falls to the last branch, which opens the privacy page.
     */
    override fun invoke(
        it: Any?,
    ) {
        when(action) {

            /*
              点击开通vip
             */
            0 -> {
                // Starts VipCenterActivity from the activity with no extras.
                val view = (it as RelativeLayout)
                activity.apply {
                    startActivity(
                        Intent(
                            this,
                            VipCenterActivity::class.java
                        )
                    )
                }
            }

            /*
              打开侧边菜单
             */
            1 -> {
                val view = (it as ImageView)
                activity.apply {
                    // showFeatureAd is called before the drawer opens. GravityCompat.START makes
                    // the drawer slide from the start edge, which is left or right depending on
                    // layout direction.
                    showFeatureAd()
                    binding.drawerLayout.openDrawer(GravityCompat.START)
                }
            }

            // Codes 26, 27 and 28 select zoom tabs 0, 1 and 2 in turn, so the tab index is the
            // code minus 26. selectZoomTab decides what each tab does.
            28 -> {
                val view = it as ShapeTextView
                activity.apply {
                    selectZoomTab(2)
                }
            }

            27 -> {
                val view = it as ShapeTextView
                activity.apply {
                    selectZoomTab(1)
                }
            }

            26 -> {
                val view = it as ShapeTextView
                activity.apply {
                    selectZoomTab(0)
                }
            }

            /*
              打开用户服务协议
             */
            25 -> {
                val view = (it as RelativeLayout)
                activity.apply {
                    startActivity(
                        Intent(
                        this,
                        WebViewActivity::class.java
                    ).also {
                        // WebViewActivity gets its page title and address from the title and url
                        // extras. The privacy branch at the end uses the same two keys.
                        it.putExtra("title", "用户服务协议")
                        it.putExtra("url", "https://docs.example/agreement/yhxy.html")

                    })
                }
            }

            /*
              点击进入相机设置界面
             */
            24 -> {
                val view = (it as RelativeLayout)
                activity.apply {
                    // The drawer is closed before the settings screen starts, so it is already
                    // shut when the user comes back.
                    binding.drawerLayout.closeDrawer(GravityCompat.START)
                    startActivity(Intent(this, CameraSettingActivity::class.java))
                }
            }

            /*
              点击进入登录页面
             */
            23 -> {
                val view = (it as ShapeLinearLayout)
                activity.apply {
                    // With a login stored, the entry opens the account; else the login.
                    val login = MMKVUtils.getObject("loginResultBean", LoginResultBean::class.java)
                    // The stored login is read again on every click, so signing in or out changes
                    // which screen the next click opens.
                    startActivity(Intent(this, if (login != null) AccountSettingActivity::class.java else LoginActivity::class.java))
                }
            }

            /*
              录制点击事件
             */
            22 -> {
                val view = (it as ImageView)
                activity.apply {
                    // isBusy is set only on the stop path below, and this file never sets it back
                    // to false. While it is true, clicks on the record button do nothing at all.
                    if (!isBusy) {
                        // Recording needs camera, storage and audio permission together. If any
                        // one is missing, control goes to the prompt branch.
                        if (XXPermissions.isGranted(
                                this,
                                Permission.CAMERA
                            ) && XXPermissions.isGranted(
                                this,
                                Permission.WRITE_EXTERNAL_STORAGE
                            ) && XXPermissions.isGranted(
                                this,
                                Permission.RECORD_AUDIO
                            )
                        ) {
                            val cameraView = binding.cameraView
                            var isRecording: Boolean
                            // mShouldRecord is read while holding the camera view's monitor, so
                            // the read is ordered with other code that locks the same object. The
                            // local copy then decides between starting and stopping.
                            synchronized(cameraView) {
                                isRecording = cameraView.mShouldRecord
                            }
                            if (!isRecording) {
                                val file = getExternalFilesDir("record_video")
                                val timestamp = System.currentTimeMillis()
                                // The path is the app's record_video folder plus rec_ and the
                                // click time in milliseconds. A click at time 123456789 gives
                                // <folder>/rec_123456789.mp4. The path is kept in the activity's
                                // label field.
                                label = "$file/rec_$timestamp.mp4"
                                val folder = File(label)
                                // Any file already at that path is removed before recording
                                // begins.
                                if (folder.exists()) folder.delete()
                                // The start is queued with task code 1, the view, a new
                                // CaptureController and the path. It runs later on the thread that
                                // serves the camera view's queue, not on the click thread.
                                binding.cameraView.queueEvent(
                                    StartRecordingTask(
                                        1,
                                        binding.cameraView,
                                        CaptureController(this),
                                        label
                                    )
                                )
                            } else {
                                // isBusy is raised before endRecording so that taps arriving while
                                // the stop is under way are ignored.
                                isBusy = true
                                binding.cameraView.endRecording(CaptureController(this))
                            }
                        } else {
                            val hasCamera = XXPermissions.isGranted(this, Permission.CAMERA)
                            val hasStorage =
                                XXPermissions.isGranted(this, Permission.WRITE_EXTERNAL_STORAGE)
                            val hasAudio = XXPermissions.isGranted(this, Permission.RECORD_AUDIO)
                            // Messages are picked in order: all three missing first, then camera,
                            // then storage, then audio. With camera granted but storage and audio
                            // missing, the storage message wins because its check comes first. The
                            // else case is reached only if the permissions change between the two
                            // checks.
                            val (title, message) = when {
                                !hasCamera && !hasStorage && !hasAudio -> "权限申请" to "本软件需要相机权限,录音权限和存储权限才能正常拍摄存储视频,请开启授予相关权限"
                                !hasCamera -> "相机权限申请" to "本软件需要相机权限才能正常拍摄视频,请开启授予相关权限"
                                !hasStorage -> "存储权限申请" to "本软件需要存储权限才能正常存储视频,请开启授予相关权限"
                                !hasAudio -> "录音权限申请" to "本软件需要录音权限才能正常拍摄视频,请开启授予相关权限"
                                else -> "权限申请" to ""
                            }
                            // The chosen texts are stored on the activity as well as passed to the
                            // dialog, the same as in the other permission branches.
                            permissionTitle = title
                            permissionMessage = message
                            permissionDialog().show(title, message, Permission.RECORD_AUDIO)
                        }
                    }
                }
            }

            /*
              点击拍摄
             */
            21 -> {
                val view = (it as TextView)
                activity.apply {
                    // This capture needs only camera and storage; audio is not checked because no
                    // recording starts. Without them, this branch calls loadFullScreenAd(3) and
                    // shows no permission prompt.
                    if (XXPermissions.isGranted(
                            this,
                            Permission.CAMERA
                        ) && XXPermissions.isGranted(
                            this,
                            Permission.WRITE_EXTERNAL_STORAGE
                        )
                    ) {
                        // The shutter sound plays first, then capture is called.
                        playShutterSound()
                        capture()
                    } else {
                        this.loadFullScreenAd(3)
                    }
                }
            }

            /*
              点击拍摄
             */
            20 -> {
                val view = (it as ImageView)
                activity.apply {
                    if (XXPermissions.isGranted(
                            this,
                            Permission.CAMERA
                        ) && XXPermissions.isGranted(
                            this,
                            Permission.WRITE_EXTERNAL_STORAGE
                        )
                    ) {
                        // The shutter view is made clickable on both the instant path and the
                        // timer path.
                        binding.shutterView.isClickable = true
                        if (timerSeconds == 0) {
                            playShutterSound()
                            capture()
                        } else {
                            // The countdown layout is shown before the first second is emitted.
                            binding.countdownLayout.visibility = View.VISIBLE
                            // timerSeconds is the self-timer's countdown. Only 0 takes the
                            // immediate capture path above.
                            val seconds = timerSeconds
                            // onTick receives each remaining second, and onFinish is called once
                            // the countdown ends. Both objects are built again on every click, so
                            // two quick clicks start two separate countdowns.
                            val onTick: (Int) -> Any = MainMenuClickHandler(this, 0)
                            val onFinish: () -> Any? = MainComponentFactory(this, 12)
                            // 倒计时: 每秒发出剩余秒数, 结束后回调
                            flow {
                                // The countdown length is timerSeconds, in seconds. A value of 3
                                // emits 3, 2 and 1 one second apart, so the capture comes about 3
                                // s after the click. A negative value emits nothing, and onFinish
                                // runs at once.
                                for (second in seconds downTo 1) {
                                    // flowOn moves only the emission and the delays onto
                                    // Dispatchers.Default. onEach and onCompletion run in
                                    // lifecycleScope's context, which is the main thread.
                                    emit(second)
                                    // delay can be cancelled, so when lifecycleScope is cancelled
                                    // the loop stops here. onCompletion then still calls onFinish,
                                    // because it runs on cancellation as well as on a normal end.
                                    delay(1000)
                                }
                            }.flowOn(Dispatchers.Default)
                                .onCompletion { onFinish() }
                                .onEach { onTick(it) }
                                .launchIn(lifecycleScope)
                        }
                    } else {
                        // Without camera or storage permission, no timer starts and
                        // checkPermissions is called.
                        checkPermissions()
                    }
                }
            }

            /*
              切换闪光灯开关
             */
            19 -> {
                val view = (it as RoundedImageView)
                activity.apply {
                    if (XXPermissions.isGranted(this, Permission.CAMERA)) {
                        // Only the exact value "off" turns the flash on. Any other value, "on"
                        // included, turns it off, so after one click the mode is always one of
                        // these two strings.
                        if (flashModeValue == "off") {
                            flashModeValue = "on"
                            binding.galleryButton.setImageResource(R.drawable.camera_light_on)
                        } else {
                            flashModeValue = "off"
                            binding.galleryButton.setImageResource(R.drawable.camera_light_off)
                        }
                        // The camera view gets the new mode in the same string form, after the
                        // field and the icon have changed.
                        binding.cameraView.setFlashLightMode(flashModeValue)
                        showFeatureAd()
                    } else {
                        // Without camera permission, only a toast shows and the flash mode stays
                        // as it was.
                        ToastUtils.show("请同意相机权限")
                    }
                }
            }

            /*
              切换相机状态并交给GL线程处理
             */
            18 -> {
                val view = (it as LinearLayout)
                activity.apply {
                    val cameraView = binding.cameraView
                    // The facing flag is flipped on the click thread before TaskRunnable(15,
                    // cameraView) is queued, so the flag already holds the new value when the task
                    // is queued.
                    cameraView.mIsCameraBackForward = !cameraView.mIsCameraBackForward
                    cameraView.queueEvent(TaskRunnable(15, cameraView))
                    showFeatureAd()
                }
            }

            /*
              弹出选项菜单
             */
            17 -> {
                val view = (it as ImageView)
                activity.apply {
                    AnchorPopup(
                        this,
                        binding.flashButton,
                        1
                    ).apply {
                        gravityFlags = 144
                        // An offset of 0 dp converts to 0 px at any density, so the popup is not
                        // shifted sideways.
                        xOffset =
                            TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                0.0f,
                                contentView.context.resources.displayMetrics
                            ).toInt()
                        // This converts 14 dp to pixels.
                        // At a density of 3.0 that is 42 px, and toInt truncates any fraction.
                        yOffset =
                            TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                14.0f,
                                contentView.context.resources.displayMetrics
                            ).toInt()
                        // isDismissEnabled is set before show(), so it is already in place when
                        // the popup appears.
                        isDismissEnabled = true
                        show()
                    }
                }
            }

            /*
              弹出选项菜单
             */
            16 -> {
                val view = (it as ImageView)
                activity.apply {
                    // Same popup setup as the flash branch above, but anchored to watermarkButton
                    // with mode 0.
                    AnchorPopup(
                        this,
                        binding.watermarkButton,
                        0
                    ).apply {
                        gravityFlags = 144
                        xOffset =
                            TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                0.0f,
                                contentView.context.resources.displayMetrics
                            ).toInt()
                        // A 10 dp drop at a density of 2.75 is 27.5 px, and toInt truncates it to
                        // 27.
                        yOffset =
                            TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                10.0f,
                                contentView.context.resources.displayMetrics
                            ).toInt()
                        isDismissEnabled = true
                        show()
                    }
                }
            }

            /*
              显示模式选择弹框
             */
            15 -> {
                val view = (it as TextView)
                activity.apply {
                    // The cast to ModeSelectDialog throws if modeSelectDialog.value holds another
                    // type. The inner dialog is what gets shown.
                    val dialog =
                        (modeSelectDialog.value as ModeSelectDialog).dialog
                    dialog.show()
                }
            }

            /*
              打开拼图界面
             */
            14 -> {
                val view = (it as TextView)
                activity.apply {
                    // The pair is read as (height, width). ratioMode 1 gives height 4 and width 3,
                    // mode 2 gives 1 and 1, and any other mode gives height 16 and width 9. The
                    // extras below send them as ratio_height and ratio_width.
                    val (height, width) = when (ratioMode) {
                        1 -> 4 to 3
                        2 -> 1 to 1
                        else -> 16 to 9
                    }
                    // photoPaths() is sent as pathList, and puzzleStyle is sent as style.
                    val source = photoPaths()
                    val style = puzzleStyle
                    startActivity(
                        Intent(
                            this,
                            PuzzleActivity::class.java
                        ).also {
                            it.putStringArrayListExtra("pathList", source)
                            it.putExtra("style", style)
                            it.putExtra("ratio_width", width)
                            it.putExtra("ratio_height", height)
                        })
                }
            }

            /*
              删除最后一张照片
             */
            13 -> {
                val view = (it as ImageView)
                activity.apply {
                    // Removes and returns the last path. photoPaths() is called twice, once for
                    // the size and once for the removal. An empty list makes the index -1, which
                    // throws IndexOutOfBoundsException.
                    val removeAt =
                        photoPaths().removeAt(photoPaths().size - 1)
                    // File.delete returns false instead of throwing when the file is already gone,
                    // so the panel update below still runs.
                    File(removeAt).delete()
                    updatePhotoPanel()
                }
            }

            12 -> {
                val view = (it as LinearLayout)
                activity.apply {
                    loadFullScreenAd(5)
                    // The same maskType and maskIndex are passed first to refreshItems and then to
                    // show. loadFullScreenAd(5) is called before both.
                    maskEditInfoDialog().refreshItems(maskType, maskIndex)
                    maskEditInfoDialog().show(maskType, maskIndex)
                }
            }

            /*
              切换网格显示状态
             */
            11 -> {
                val view = (it as ImageView)
                activity.apply {
                    // Any state other than VISIBLE, INVISIBLE included, turns the grid on. VISIBLE
                    // turns it off with GONE, which also frees its layout space.
                    binding.referenceLines.gridLayout.visibility =
                        if (binding.referenceLines.gridLayout.visibility != View.VISIBLE) View.VISIBLE else View.GONE
                }
            }

            /*
              请求定位权限
             */
            10 -> {
                val view = (it as ShapeTextView)
                activity.apply {
                    // The texts are stored before the dialog is shown. Unlike action 2, this
                    // branch shows the location dialog without first checking whether the
                    // permission is already granted.
                    permissionTitle = "定位权限"
                    permissionMessage = "本软件需要定位权限才能获取到位置,请授权开启定位权限"
                    permissionDialog().show(
                        permissionTitle,
                        permissionMessage,
                        Permission.ACCESS_FINE_LOCATION
                    )
                }
            }

            /*
              隐藏提示布局
             */
            9 -> {
                val view = (it as ImageView)
                activity.apply {
                    // Hides the location tip with GONE, so it takes no layout space until
                    // something shows it again.
                    binding.locationTip.visibility = View.GONE
                }
            }

            /*
              选择蒙版
             */
            8 -> {
                val view = (it as RoundedImageView)
                activity.apply {
                    // loadFullScreenAd(4) is called before the mask chooser opens under the
                    // fragment tag "mask".
                    loadFullScreenAd(4)
                    (maskChooseDialogLazy.value as MaskChooseDialog).show(
                        supportFragmentManager, "mask")
                }
            }

            /*
              切换模式
             */
            7 -> {
                val view = (it as TextView)
                activity.apply {
                    // Codes 5, 6 and 7 call setMode with 0, 1 and 2 in turn.
                    setMode(2)
                }
            }

            /*
              切换模式
             */
            6 -> {
                val view = (it as TextView)
                activity.apply {
                    setMode(1)
                }
            }

            /*
              切换模式
             */
            5 -> {
                val view = (it as TextView)
                activity.apply {
                    setMode(0)
                }
            }

            4 -> {
                val view = (it as LinearLayout)
                activity.apply {
                    // Code 4 only runs the activity's permission check again.
                    checkPermissions()
                }
            }

            /*
              点击选取album图片
             */
            3 -> {
                val view = (it as LinearLayout)
                activity.apply {
                    // Storage permission is checked first. Without it, the storage prompt at the
                    // end of this branch shows, and nothing else is checked.
                    if (XXPermissions.isGranted(
                            this,
                            Permission.WRITE_EXTERNAL_STORAGE
                        )
                    ) {
                        // On Android 13 (API 33) and later, READ_MEDIA_IMAGES must also be
                        // granted. On older versions, the storage grant is enough.
                        if (SdkVersionUtils.isTIRAMISU() && !XXPermissions.isGranted(
                                this,
                                Permission.READ_MEDIA_IMAGES
                            )
                        ) {
                            permissionTitle = "相册权限"
                            permissionMessage =
                                "本软件需要相册权限才能显示手机中的图片,请授权相册权限"
                            permissionDialog().show(
                                permissionTitle,
                                permissionMessage,
                                Permission.READ_MEDIA_IMAGES
                            )
                        } else {
                            // When mediaUri is already set, the gallery is skipped and
                            // EditImageActivity opens with that URI as a string under image_uri.
                            if (mediaUri != null) {
                                val uriString = mediaUri.toString()
                                val intent = Intent(
                                    this,
                                    EditImageActivity::class.java
                                )
                                intent.putExtra("image_uri", uriString)
                                startActivity(intent)
                            } else {
                                // The style only changes the confirm button text. It is built
                                // first and handed to the selector through let.
                                PictureSelectorStyle().apply {
                                    SelectMainStyle().apply { setSelectText("确定") }.let {
                                        selectMainStyle = it
                                    }
                                }.let {
                                    // Opens the gallery for images only, in single-selection mode,
                                    // without GIF, BMP or WebP files, with no camera tile and no
                                    // preview. The chosen item is delivered to
                                    // MenuActionListener(activity) through forResult.
                                    PictureSelector.create(activity)
                                        .openGallery(SelectMimeType.ofImage())
                                        .setImageEngine(
                                            ImageScreenCallback(13)
                                        )
                                        .setLanguage(0)
                                        .setSelectionMode(SelectModeConfig.SINGLE)
                                        .setImageSpanCount(3) // 每行显示个数
                                        .isGif(false)  // 是否显示gif图片
                                        .isBmp(false)  // 是否显示Bmp格式图片
                                        .isWebp(false)  // 是否显示webp图片
                                        .setSkipCropMimeType()  // 可跳过裁剪的类型
                                        .isDisplayCamera(false)   // 列表第一项是否显示相机
                                        .isPreviewImage(false)  // 是否能预览图片
                                        .setRequestedOrientation(1) // ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                                        .setSelectorUIStyle(it)  // 动态自定义相册主题
                                        .forResult(MenuActionListener(activity))
                                }
                            }
                        }
                    } else {
                        permissionTitle = "存储权限"
                        permissionMessage = "本软件需要存储权限才能显示手机中的图片,请授权开启存储权限"
                        permissionDialog().show(
                            permissionTitle,
                            permissionMessage,
                            Permission.WRITE_EXTERNAL_STORAGE
                        )
                    }
                }
            }

            /*
              启动定位权限
             */
            2 -> {
                val view = (it as ImageView)
                activity.apply {
                    if (XXPermissions.isGranted(
                            this,
                            Permission.ACCESS_FINE_LOCATION
                        )
                    ) {
                        // Latitude, longitude and street are copied into locals, then sent as
                        // location_lat, location_lng and location_street.
                        val tmpLat = latitude
                        val tmpLng = longitude
                        val tmpStreet = locationAddress
                        startActivity(
                            Intent(
                                this,
                                LocationSelectActivity::class.java
                            ).apply {
                                putExtra("location_lat", tmpLat)
                                putExtra("location_lng", tmpLng)
                                putExtra("location_street", tmpStreet)
                            })
                    } else {
                        // Without fine location permission, the screen does not open and the
                        // location prompt shows.
                        permissionTitle = "定位权限"
                        permissionMessage =
                            "本软件需要定位权限才能获取到位置,请授权开启定位权限"
                        permissionDialog().show(
                            permissionTitle,
                            permissionMessage,
                            Permission.ACCESS_FINE_LOCATION
                        )
                    }
                }
            }

            /*
              点击隐私政策
             */
            else -> {
                // Every action code without its own branch ends here, so an unknown code opens the
                // privacy page instead of failing. The cast still requires a RelativeLayout.
                val view = (it as RelativeLayout)
                activity.apply {
                    startActivity(Intent(this, WebViewActivity::class.java).also {
                        it.putExtra("title", "隐私政策")
                        it.putExtra("url", "https://docs.example/agreement/ysxy.html")
                    })
                }
            }
        }

    }
}
