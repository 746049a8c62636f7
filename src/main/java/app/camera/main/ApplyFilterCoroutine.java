package app.camera.main;

import com.melsavan.camera.biz.MainActivity;
import com.pelbezo.spsyxj.databinding.ActivityMainBinding;

import kotlin.jvm.functions.Function2;
import org.wysaid.view.CameraRecordGLSurfaceView;

/**
 * Pushes the activity's filter config to the camera view.
 */
public final class ApplyFilterCoroutine extends m3.i_2 implements Function2 {
    public final MainActivity activity;
    public ApplyFilterCoroutine(MainActivity activity, k3.d completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final k3.d create(Object value, k3.d completion) {
        return new ApplyFilterCoroutine(this.activity, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ApplyFilterCoroutine)create((B3.x_2)scope, (k3.d)completion)).invokeSuspend(g3.k_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a0.f_2.p(obj);
        int defaultValue = MainActivity.defaultValue;
        CameraRecordGLSurfaceView mCGEDemoView = ((ActivityMainBinding) this.activity.getBinding()).cameraView;
        // filterConfig is read when the coroutine runs, not when it is created, so the latest
        // value on the activity is applied.
        mCGEDemoView.setFilterWithConfig(this.activity.filterConfig);
        return g3.k_2.a;
    }
}
