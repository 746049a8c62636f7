package app.camera.main;

import com.melsavan.camera.biz.MainActivity;
import com.pelbezo.spsyxj.databinding.ActivityMainBinding;

import kotlin.jvm.functions.Function2;
import app.log.LogUtils;

// Restores the record button once recording has finished
public final class RecordFinishCoroutine extends m3.i_2 implements Function2 {
    public final MainActivity activity;

    public RecordFinishCoroutine(MainActivity activity, k3.d completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final k3.d create(Object value, k3.d completion) {
        return new RecordFinishCoroutine(this.activity, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // invoke builds a fresh instance through create on every call, so each run starts from its
        // own state.
        return ((RecordFinishCoroutine)create((B3.x_2)scope, (k3.d)completion)).invokeSuspend(g3.k_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a0.f_2.p(obj);
        int defaultValue = MainActivity.defaultValue;
        ((ActivityMainBinding) this.activity.getBinding()).recordButton.setImageResource(2131165549);

        LogUtils.print("======record录制完毕");
        this.activity.getCameraSettings().show(true);
        this.activity.loadInterstitialAd();
        return g3.k_2.a;
    }
}
