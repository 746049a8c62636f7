package app.camera.main;

import com.melsavan.camera.biz.MainActivity;
import com.pelbezo.spsyxj.databinding.ActivityMainBinding;

import kotlin.jvm.functions.Function2;
import toast.ToastUtils;

// Switches the controls between the recording and the idle state
public final class RecordingUiCoroutine extends m3.i_2 implements Function2 {
    public final boolean recording;
    public final MainActivity activity;

    public RecordingUiCoroutine(boolean recording, MainActivity activity,k3.d completion) {
        super(2, completion);
        this.recording = recording;
        this.activity = activity;
    }

    @Override
    public final k3.d create(Object value, k3.d completion) {
        return new RecordingUiCoroutine(this.recording, this.activity, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((RecordingUiCoroutine)create((B3.x_2)scope, (k3.d)completion)).invokeSuspend(g3.k_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a0.f_2.p(obj);
        // 0 is View.VISIBLE and 4 is View.INVISIBLE. Hidden controls keep their space, so the
        // layout does not shift when recording starts or stops.
        if (this.recording) {
            int defaultValue = MainActivity.defaultValue;
            ((ActivityMainBinding)this.activity.getBinding()).recordingIndicator.setVisibility(0);
            ((ActivityMainBinding)this.activity.getBinding()).modeSelector.setVisibility(4);
            ((ActivityMainBinding)this.activity.getBinding()).flashButton.setVisibility(4);
            ((ActivityMainBinding)this.activity.getBinding()).ratioButton.setVisibility(4);
            ((ActivityMainBinding)this.activity.getBinding()).switchCameraButton.setVisibility(4);
            ((ActivityMainBinding)this.activity.getBinding()).filterButton.setVisibility(4);
            ((ActivityMainBinding)this.activity.getBinding()).recordButton.setImageResource(2131165550);
            // The toast is shown only on start.
            ToastUtils.show("开始录制");
        } else {
            int defaultValue = MainActivity.defaultValue;
            ((ActivityMainBinding)this.activity.getBinding()).recordingIndicator.setVisibility(4);
            ((ActivityMainBinding)this.activity.getBinding()).modeSelector.setVisibility(0);
            ((ActivityMainBinding)this.activity.getBinding()).flashButton.setVisibility(0);
            ((ActivityMainBinding)this.activity.getBinding()).ratioButton.setVisibility(0);
            ((ActivityMainBinding)this.activity.getBinding()).switchCameraButton.setVisibility(0);
            ((ActivityMainBinding)this.activity.getBinding()).filterButton.setVisibility(0);
        }
        return g3.k_2.a;
    }
}
