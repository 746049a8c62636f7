/*
 * Runs one of many unrelated small jobs, picked by taskId, each of which casts the shared target
 * field to the type that its branch expects. The constructors fix the job: the no-argument form
 * picks the network-state report (job 14), the activity form picks the bar measure (job 8), and
 * the general form lets the caller pair any id with its object. Jobs 4 and 7 reschedule this same
 * runner: one on the queue's executor after a failure, the other on a handler every five minutes.
 * The bar helper methods work on the same target as a BarDelegate, and releaseBar clears target,
 * after which job 8 and every helper method do nothing.
 */
package app.task

import app.ads.AdCallbackHandler
import app.ad.SearchResultMessage
import app.ad.SearchTask
import app.ad.data.PoiPage
import app.ad.error.SearchFailedException
import app.camera.main.AnchorPopup
import org.wysaid.camera.CameraInstance
import app.crash.NpthConfigHolder
import app.ads2.AdLoaderBase
import app.loading.LoadingTracker
import app.dialog.DismissListener
import app.toast.core.IToast
import app.crash.CrashUploader
import app.toast.CompatToast
import app.toast.DefaultToast
import app.toast.ToastState
import app.toast.WindowToast
import app.toast.NotificationBarToast
import app.bidding.WinNoticeTask
import web.AgreementOpener
import app.report.NetworkStateReporter
import app.settings.AdLoaderErrors
import app.logging.Logs
import app.concurrent.TaskQueue
import app.concurrent.Task
import app.web.WebViewHolder
import app.token.TokenCleaner
import app.mediation.DrawViewLoader
import app.mediation.KsFullVideoLoader
import app.mediation.KsInterstitialLoader
import app.mediation.KsRewardLoader
import app.mediation.SplashLoader
import app.mediation.BannerLoader
import app.mediation.ChannelLoader
import app.mediation.MenuActionListener
import com.gyf.immersionbar.OSUtils
import app.bars.BarDelegate
import com.alipay.sdk.app.H5PayActivity
import com.alipay.sdk.app.PayResultActivity
import com.bytedance.msdk.adapter.ks.base.utils.MediationApiLog
import com.melsavan.camera.widget.switchs.SwitchButton
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.graphics.SurfaceTexture
import android.graphics.drawable.GradientDrawable
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.opengl.GLES20
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import java.lang.ref.WeakReference
import java.util.HashSet
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.logging.Level
import org.json.JSONException
import org.json.JSONObject
import org.wysaid.nativePort.CGEFrameRenderer
import org.wysaid.view.CameraRecordGLSurfaceView

class TaskRunnable : Runnable {

    /**
     * Values 0 through 26 have their own branches in run(), and any other value falls to the
     * search-request branch, which casts target to SearchTask.
     */
    @JvmField
    val taskId: Int

    /**
     * Each branch casts this to its own expected type, so a taskId paired with the wrong kind of
     * object fails with ClassCastException only when run() executes. It is mutable because the
     * activity constructor sets it and releaseBar clears it.
     */
    @JvmField
    var target: Any? = null

    /**
     * Job 14 with target left null has no context to query, so connectivity is reported as false.
     */
    constructor() {
        taskId = 14
    }

    /**
     * The caller must supply the object whose type the branch for taskId casts to.
     */
    constructor(taskId: Int, target: Any?) {
        this.taskId = taskId
        this.target = target
    }

    /**
     * Job 8 and the bar helper methods below all read the BarDelegate built here.
     */
    constructor(activity: Activity?) {
        taskId = 8
        // The BarDelegate wrapper is created only for a non-null activity; otherwise target stays null.
        if (activity != null && target == null) {
            target = BarDelegate(activity)
        }
    }

    /** The camera view of the camera-switch job (kind 15), which its camera-open callback restarts. */
    val cameraView: Any?
        get() = target

    override fun run() {
        when (taskId) {
            // Jobs 0 and 26 only finish the payment activity held in target.
            0-> (target as PayResultActivity).finish()
            1 -> {
                // Job 1 first cancels the toast last shown through this ToastState, if the weak
                // reference still holds it, so the previous toast is dismissed before the new one
                // appears.
                val previous: IToast? = (target as ToastState).toastRef?.get() as IToast?
                previous?.cancel()

                val holder = (target as ToastState)
                val application: Context = holder.application
                val activity: Activity? = holder.activityHolder.activity
                val currentApiVersion = Build.VERSION.SDK_INT
                // Conditions are tried in order: with overlay permission, a window toast on the
                // application context; otherwise, with a live activity, a window toast on that
                // activity; otherwise, on API 25 exactly, a CompatToast; otherwise, below API 29
                // with notifications disabled, a NotificationBarToast; otherwise a DefaultToast.
                // For example, API 28 with no overlay permission, no activity and notifications
                // off gives NotificationBarToast.
                val toast: IToast = when {
                    Settings.canDrawOverlays(application) -> WindowToast(application)
                    activity != null -> WindowToast(activity)
                    currentApiVersion == Build.VERSION_CODES.N_MR1 -> CompatToast(application)
                    currentApiVersion < Build.VERSION_CODES.Q && !application.getSystemService(NotificationManager::class.java).areNotificationsEnabled() -> NotificationBarToast(application)
                    else -> DefaultToast(application)
                }

                // Custom view for window toasts, or when the device or the target SDK is below 30
                if (toast is WindowToast || currentApiVersion < Build.VERSION_CODES.R || application.applicationInfo.targetSdkVersion < Build.VERSION_CODES.R) {
                    // Sizes are converted with the display metrics, so 24dp padding at density 2.0
                    // becomes 48px and 16dp becomes 32px.
                    val metrics = application.resources.displayMetrics
                    val view = TextView(application)
                    view.id = android.R.id.message
                    view.gravity = Gravity.CENTER
                    view.setTextColor(0xEEFFFFFF.toInt())
                    // The size is computed in sp and then set in px, so the text follows the
                    // user's font scale.
                    view.setTextSize(TypedValue.COMPLEX_UNIT_PX, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14.0f, metrics))
                    val horizontalPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24.0f, metrics).toInt()
                    val verticalPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0f, metrics).toInt()
                    view.setPaddingRelative(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
                    view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    val drawable = GradientDrawable()
                    drawable.setColor(0x88000000.toInt())
                    drawable.cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0f, metrics)
                    view.background = drawable
                    view.z = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3.0f, metrics)
                    toast.setView(view)
                    // The custom view is placed at the center with zero offsets and zero margins.
                    toast.setGravity(Gravity.CENTER, 0, 0)
                    toast.setMargin(0.0f, 0.0f)
                }

                (target as ToastState).toastRef = WeakReference(toast)

                // Text longer than 20 characters is shown long, and 20 or fewer short. The
                // reference stored above is weak, so keeping it for the next cancel does not keep
                // the toast alive.
                toast.setDuration(if ((target as ToastState).text.length > 20) Toast.LENGTH_LONG else Toast.LENGTH_SHORT)
                toast.setText((target as ToastState).text)
                toast.show()
            }
            2-> (target as DismissListener).activity.finish()
            3->{
                (target as View).isEnabled = true
            }
            4->{
                // Drain the queue; a task that throws reschedules this runner before rethrowing
                while (true) {
                    // poll() runs while holding the queue's monitor, and the task runs after the
                    // lock is released, so other threads can poll while a task is running.
                    val task: Task? = synchronized(target as TaskQueue) {
                        (target as TaskQueue).poll()
                    }
                    // An empty queue ends both the loop and this run of the runner.
                    if (task == null) return

                    val meta = task.taskMeta!!
                    val queue = target as TaskQueue
                    // The log level is checked once per task, so timing is measured only when FINE
                    // logging is on; -1 marks startNanos as unused.
                    val loggable = TaskQueue.logger.isLoggable(Level.FINE)
                    val startNanos: Long
                    if (loggable) {
                        meta.runner.backend
                        startNanos = System.nanoTime()
                        Logs.log(task, meta, "starting")
                    } else {
                        startNanos = -1L
                    }
                    try {
                        TaskQueue.runTask(queue, task)
                    } catch (e: Throwable) {
                        try {
                            (queue.backend.target as ThreadPoolExecutor).execute(this)
                            throw e
                        } finally {
                            if (loggable) {
                                meta.runner.backend
                                // The failure is logged in the finally, after the resubmission,
                                // while the throwable is leaving run().
                                Logs.log(task, meta, "failed a run in " + Logs.formatDuration(System.nanoTime() - startNanos))
                            }
                        }
                    }
                    if (loggable) {
                        meta.runner.backend
                        Logs.log(task, meta, "finished run in " + Logs.formatDuration(System.nanoTime() - startNanos))
                    }
                }
            }
            // Job 5 sets the overlay INVISIBLE, which keeps its layout space, and then reloads the
            // page.
            5->{
                (target as WebViewHolder).overlayView.visibility = View.INVISIBLE
                (target as WebViewHolder).container.webView.reload()
            }
            6->{
                try {
                    // Any Exception from loading goes to AdLoaderErrors instead of escaping run();
                    // Errors still propagate.
                    AdLoaderBase.load(target as AdLoaderBase)
                } catch (e: Exception) {
                    AdLoaderErrors.handleError(e)
                }
            }
            7 -> {
                val cleaner = (target as TokenCleaner)
                // The loop iterates over a HashSet copy of the tokens, so check() may change
                // cleaner.tokens without disturbing this iteration.
                for (token in HashSet(cleaner.tokens)) {
                    cleaner.check(token)
                }
                // The sweep reposts itself every 5 minutes (300000 ms) on the cleaner's handler,
                // so it repeats until it is removed from that handler.
                cleaner.handler.postDelayed(this, TimeUnit.MINUTES.toMillis(5))
            }
            8->{
                // Job 8 measures only while the delegate still holds an activity; after
                // releaseBar, target is null and nothing happens.
                if (target != null && (target as BarDelegate).getActivity() != null) {
                    val activity = (target as BarDelegate).getActivity()
                    BarDelegate.measure(activity)
                }
            }
            9->{
                (target as WinNoticeTask).ad.sendWinNotification(
                    (target as WinNoticeTask).getCpm().toInt()
                )
            }
            10->{
                (target as AnchorPopup).updatePosition()
            }
            11->{
                (target as SwitchButton).isPressed=false
            }
            12->{
                (target as LoadingTracker).isLoading=false
            }
            // Job 13 refreshes the config loader, tags the crash JSON with upload_scene "direct"
            // and uploads it. A JSONException only logs a warning, and the upload still goes ahead
            // with the untagged JSON.
            13->{
                val config =(target as JSONObject)
                NpthConfigHolder.configLoader.refresh()
                try {
                    config.put("upload_scene", "direct")
                } catch (e: JSONException) {
                    Log.w("AdSdk", e.toString(), e)
                }
                CrashUploader.upload(
                    "https://apmplus.volces.com/apm/collect/crash",
                    config.toString(),
                    true
                )
            }
            14->{
                // target may be null here, as with the no-argument constructor, and the safe call
                // then leaves connectivity null.
                val context = target as Context?
                try {
                    try {
                        val reporter = NetworkStateReporter()
                        reporter.context = context
                        var connected = false
                        try {
                            val connectivity = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                            if (connectivity != null) {
                                val activeNetworkInfo: NetworkInfo? = connectivity.activeNetworkInfo
                                // Only an active network that reports itself available counts as
                                // connected; with no active network, false is reported.
                                if (activeNetworkInfo != null && activeNetworkInfo.isAvailable) {
                                    connected = true
                                }
                            }
                        } catch (e: Exception) {
                            // treated as offline
                        }
                        reporter.report(connected)
                    } catch (e: Throwable) {
                        NpthConfigHolder.appContext
                    }
                } finally {
                    // The finally starts the AdCallbackHandler built from the AgreementOpener
                    // instance whether the report succeeds or throws.
                    AdCallbackHandler.from(AgreementOpener.getInstance())
                        .start()
                }
            }
            15->{
                // Job 15 switches cameras. It stops the current camera and, if a recorder exists,
                // sets its source rotation to pi/2 (about 1.5708 rad) and flips the vertical
                // render scale to -1 before reopening.
                CameraInstance.getInstance().stopCamera()
                if ((target as CameraRecordGLSurfaceView).mFrameRecorder != null) {
                    (target as CameraRecordGLSurfaceView).mFrameRecorder.setSrcRotation((Math.PI / 2.0).toFloat())
                    (target as CameraRecordGLSurfaceView).mFrameRecorder.setRenderFlipScale(
                        1.0f,
                        -1.0f
                    )
                }
                // flip.compareTo(false) is 1 when flip is true and 0 when it is false, so
                // tryOpenCamera gets 1 exactly when mIsCameraBackForward is false.
                val flip = !(target as CameraRecordGLSurfaceView).mIsCameraBackForward
                // The callback is an AdCallbackHandler that holds this runner, from which it
                // reaches the view through cameraView.
                CameraInstance.getInstance().tryOpenCamera(
                    AdCallbackHandler(12, this), flip.compareTo(false)
                )
                (target as CameraRecordGLSurfaceView).requestRender()
            }
            // Job 16 releases recording resources in this order: it clears the record flag, waits
            // for the audio thread, releases the SurfaceTexture, deletes the GL texture and
            // releases the frame renderer. Each field is nulled or zeroed after its release, so
            // running the job again skips whatever is already gone.
            16->{
                // The flag is cleared under mRecordStateLock, so code holding that lock sees the
                // change.
                synchronized((target as CameraRecordGLSurfaceView).mRecordStateLock) {
                    (target as CameraRecordGLSurfaceView).mShouldRecord = false
                }

                val cameraThread: Thread? = (target as CameraRecordGLSurfaceView).mAudioThread
                if (cameraThread != null) {
                    try {
                        // The thread is joined before the texture is released. If the join throws,
                        // mAudioThread stays set.
                        cameraThread.join()
                        (target as CameraRecordGLSurfaceView).mAudioThread = null
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                val cameraTexture: SurfaceTexture? = (target as CameraRecordGLSurfaceView).mSurfaceTexture
                if (cameraTexture != null) {
                    cameraTexture.release()
                    (target as CameraRecordGLSurfaceView).mSurfaceTexture = null
                }
                // An id of 0 means no texture is held. glDeleteTextures deletes one id, read from
                // the array at offset 0, and needs the GL context current on the calling thread.
                if ((target as CameraRecordGLSurfaceView).mTextureID != 0) {
                    GLES20.glDeleteTextures(1, intArrayOf((target as CameraRecordGLSurfaceView).mTextureID), 0)
                    (target as CameraRecordGLSurfaceView).mTextureID = 0
                }

                val renderer: CGEFrameRenderer? = (target as CameraRecordGLSurfaceView).mFrameRecorder
                if (renderer != null) {
                    renderer.release()
                    (target as CameraRecordGLSurfaceView).mFrameRecorder = null
                }

                Log.i("libCGE_java", "GLSurfaceview release...")
            }
            17->{
                throw NullPointerException()
            }
            18->{
                // Job 18 builds the draw view only when an ad exists and the weakly held context
                // is still alive; otherwise nothing is created or reported.
                if ((target as DrawViewLoader).drawAd != null) {
                    val context: Context? = (target as DrawViewLoader).contextRef.get()
                    if (context != null) {
                        (target as DrawViewLoader).drawView = (target as DrawViewLoader).drawAd.getDrawView(
                            context
                        )
                        (target as DrawViewLoader).notifyRenderSuccess(
                            (target as DrawViewLoader).adSize.width,
                            (target as DrawViewLoader).adSize.height
                        )
                    }
                }
            }
            // Jobs 19, 20, 21 and 23 delegate entirely to the target's own release().
            19->{
                (target as SplashLoader).release()
            }
            20->{
                (target as BannerLoader).release()
            }
            21->{
                (target as ChannelLoader).release()
            }
            22->{
                // Jobs 22, 24 and 25 detach the interaction listener before dropping the ad
                // reference, so the ad object no longer holds the loader's listener.
                MediationApiLog.i("TMe", "ks_KsFullVideoLoader onDestroy")
                if ((target as KsFullVideoLoader).fullScreenVideoAd != null) {
                    (target as KsFullVideoLoader).fullScreenVideoAd.setFullScreenVideoAdInteractionListener(
                        null
                    )
                    (target as KsFullVideoLoader).fullScreenVideoAd = null
                }
            }
            23->{
                (target as MenuActionListener).release()

            }
            24->{
                if ((target as KsInterstitialLoader).interstitialAd != null) {
                    (target as KsInterstitialLoader).interstitialAd.setAdInteractionListener(null)
                    (target as KsInterstitialLoader).interstitialAd = null
                }
            }
            25->{
                if ((target as KsRewardLoader).rewardVideoAd != null) {
                    (target as KsRewardLoader).rewardVideoAd.setRewardAdInteractionListener(null)
                    (target as KsRewardLoader).rewardVideoAd = null
                }
            }
            26->{
                (target as H5PayActivity).finish()
            }
            else->{
                // The result message is sent whether or not the request succeeded
                val requestTask = (target as SearchTask)
                // The reply message comes from the task's own handler and carries the fixed values
                // 19 in arg1 and 603 in what.
                val message = requestTask.handler.obtainMessage()
                message.arg1=19
                message.what=603
                val bundle = Bundle()
                // payload stays null unless fetch() returns normally.
                var payload: PoiPage? = null
                try {
                    // Error code 1000 is set only when fetch() returns. Exceptions other than
                    // SearchFailedException leave the bundle without an error code, and they still
                    // propagate after the message is sent.
                    payload = requestTask.fetch()
                    bundle.putInt("errorCode",1000)
                }catch (e: SearchFailedException){
                    bundle.putInt("errorCode",e.errorCode)
                } finally {
                    // The result pairs the task's listener with the payload, so the receiver can
                    // route it without a reference to the task.
                    val result = SearchResultMessage()
                    result.listener = requestTask.listener
                    result.payload = payload
                    message.obj = result
                    message.data = bundle
                    requestTask.handler.sendMessage(message)
                }
            }
        }
    }

    fun refreshBarIfAttached(){
        val delegate = (target as BarDelegate?)
        // Nothing happens when target is null or initialized is false.
        if (delegate != null && delegate.initialized) {
            delegate.params
        }
    }
    /**
     * On resume, the delegate is remeasured first, then refreshed or set up again according to the
     * OS check, and finally refreshBarIfAttached runs.
     */
    fun onResumeBar(){
        val delegate = (target as BarDelegate?)
        if (delegate != null) {
            delegate.remeasure()
            // Outside EMUI 3.x, refresh() is always called. On EMUI 3.x, setUp() is called only when
            // initialized and params.resetOnResume are set and inFragment is clear.
            if (!OSUtils.isEMUI3_x()) {
                delegate.refresh()
            } else if (delegate.initialized && !delegate.inFragment && delegate.params.resetOnResume) {
                delegate.setUp()
            } else {
                delegate.refresh()
            }
            refreshBarIfAttached()
        }
    }
    /**
     * Release removes the delegate from BarDelegate.active only when it still has an activity. For
     * a dialog, it asks the host to applyBarHide unless the host's barHide is 4. It then marks the
     * delegate uninitialized and drops target.
     */
    fun releaseBar(){
        val delegate = (target as BarDelegate?)
        if (delegate != null) {
            if (delegate.activity != null) {
                BarDelegate.active.remove(delegate)
            }
            if (delegate.inDialog) {
                val host = delegate.host
                if (host != null) {
                    val barParams = host.params
                    // When barHide equals 4, the call is skipped.
                    if (barParams.barHide != 4) {
                        host.applyBarHide()
                    }
                }
            }
            // The flag is cleared on the delegate itself, so other code holding the same delegate
            // sees it as uninitialized after target is dropped.
            delegate.initialized = false
            target = null
        }
    }
    /**
     * Reapplying remeasures first. On EMUI 3.x with resetOnReapply set, the bar is fully set up
     * again; elsewhere only applyBarHide runs, and it is skipped when barHide is 4.
     */
    fun reapplyBar(){
        val delegate = (target as BarDelegate?)
        if (delegate != null) {
            delegate.remeasure()
            // Nothing is reapplied when inFragment is set, when initialized is clear, or when params is null.
            if (!delegate.inFragment && delegate.initialized) {
                val barParams = delegate.params
                if (barParams != null) {
                    if (OSUtils.isEMUI3_x() && delegate.params.resetOnReapply) {
                        delegate.setUp()
                    } else {
                        if (delegate.params.barHide != 4) {
                            delegate.applyBarHide()
                        }
                    }
                }
            }
        }
    }
}
