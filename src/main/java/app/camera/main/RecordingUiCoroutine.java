/*
 * Switches the main screen between recording and idle. When recording, it shows the recording
 * indicator and hides the mode selector, the flash, watermark and grid buttons and the watermark
 * tip; when idle, it does the reverse. The flag is fixed when the coroutine is created and carried
 * over by create(), so each launch applies exactly one state.
 */
package app.camera.main;

import android.view.View;

import com.melsavan.camera.biz.MainActivity;
import com.pelbezo.spsyxj.R;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import toast.ToastUtils;

// Switches the controls between the recording and the idle state
public final class RecordingUiCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * True when recording starts, false when it stops.
     */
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
        // Rethrows a failure the coroutine was resumed with, so no half-applied state is shown.
        ResultKt.throwOnFailure(obj);
        // Hidden controls are INVISIBLE and keep their space, so the layout does not shift when
        // recording starts or stops.
        if (this.recording) {
            this.activity.getBinding().recordingIndicator.setVisibility(View.VISIBLE);
            this.activity.getBinding().modeSelector.setVisibility(View.INVISIBLE);
            this.activity.getBinding().flashButton.setVisibility(View.INVISIBLE);
            this.activity.getBinding().watermarkButton.setVisibility(View.INVISIBLE);
            this.activity.getBinding().gridButton.setVisibility(View.INVISIBLE);
            this.activity.getBinding().watermarkTip.setVisibility(View.INVISIBLE);
            // Only the start swaps the capture icon and shows a toast; the false branch leaves the
            // icon for RecordFinishCoroutine to reset.
            this.activity.getBinding().captureButton.setImageResource(R.drawable.ic_record_recording);
            ToastUtils.show("开始录制");
        } else {
            // The same six views as in the branch above, each with its visibility flipped.
            this.activity.getBinding().recordingIndicator.setVisibility(View.INVISIBLE);
            this.activity.getBinding().modeSelector.setVisibility(View.VISIBLE);
            this.activity.getBinding().flashButton.setVisibility(View.VISIBLE);
            this.activity.getBinding().watermarkButton.setVisibility(View.VISIBLE);
            this.activity.getBinding().gridButton.setVisibility(View.VISIBLE);
            this.activity.getBinding().watermarkTip.setVisibility(View.VISIBLE);
        }
        return Unit.INSTANCE;
    }
}
