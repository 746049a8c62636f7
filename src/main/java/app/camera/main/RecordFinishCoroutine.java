/*
 * Returns the main screen to its idle recording state. In order, it sets the capture button to the
 * idle record icon, logs a debug line, closes the loading dialog and calls showFeatureAd() on the
 * activity.
 */
package app.camera.main;

import com.melsavan.camera.biz.MainActivity;
import com.pelbezo.spsyxj.R;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.log.LogUtils;

// Restores the record button once recording has finished
public final class RecordFinishCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;

    public RecordFinishCoroutine(MainActivity activity, Continuation completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new RecordFinishCoroutine(this.activity, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((RecordFinishCoroutine)create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure the coroutine was resumed with, before any view change.
        ResultKt.throwOnFailure(obj);
        // RecordingUiCoroutine leaves this icon unchanged when recording stops, so the idle image
        // is set here.
        this.activity.getBinding().captureButton.setImageResource(R.drawable.ic_record_idle);

        LogUtils.debug("======record录制完毕");
        this.activity.loadingDialog().dismiss();
        // Called last, after the loading dialog is gone.
        this.activity.showFeatureAd();
        return Unit.INSTANCE;
    }
}
