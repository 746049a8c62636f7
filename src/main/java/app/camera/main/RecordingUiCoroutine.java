package app.camera.main;

import com.melsavan.camera.biz.MainActivity;
import com.pelbezo.spsyxj.databinding.ActivityMainBinding;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import toast.ToastUtils;

// Switches the controls between the recording and the idle state
public final class RecordingUiCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean recording;
    public final MainActivity activity;

    public RecordingUiCoroutine(boolean recording, MainActivity activity,Continuation completion) {
        super(2, completion);
        this.recording = recording;
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new RecordingUiCoroutine(this.recording, this.activity, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((RecordingUiCoroutine)create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // 0 is View.VISIBLE and 4 is View.INVISIBLE. Hidden controls keep their space, so the
        // layout does not shift when recording starts or stops.
        if (this.recording) {
            ((ActivityMainBinding)this.activity.getBinding()).recordingIndicator.setVisibility(0);
            ((ActivityMainBinding)this.activity.getBinding()).modeSelector.setVisibility(4);
            ((ActivityMainBinding)this.activity.getBinding()).flashButton.setVisibility(4);
            ((ActivityMainBinding)this.activity.getBinding()).watermarkButton.setVisibility(4);
            ((ActivityMainBinding)this.activity.getBinding()).gridButton.setVisibility(4);
            ((ActivityMainBinding)this.activity.getBinding()).watermarkTip.setVisibility(4);
            ((ActivityMainBinding)this.activity.getBinding()).captureButton.setImageResource(2131165550);
            // The toast is shown only on start.
            ToastUtils.show("开始录制");
        } else {
            ((ActivityMainBinding)this.activity.getBinding()).recordingIndicator.setVisibility(4);
            ((ActivityMainBinding)this.activity.getBinding()).modeSelector.setVisibility(0);
            ((ActivityMainBinding)this.activity.getBinding()).flashButton.setVisibility(0);
            ((ActivityMainBinding)this.activity.getBinding()).watermarkButton.setVisibility(0);
            ((ActivityMainBinding)this.activity.getBinding()).gridButton.setVisibility(0);
            ((ActivityMainBinding)this.activity.getBinding()).watermarkTip.setVisibility(0);
        }
        return Unit.INSTANCE;
    }
}
