package app.camera.main;

import android.net.Uri;

import com.melsavan.camera.biz.MainActivity;
import com.pelbezo.spsyxj.databinding.ActivityMainBinding;
import com.makeramen.roundedimageview.RoundedImageView;

import kotlin.jvm.functions.Function2;

// 加载缩略图
public final class LoadPreviewCoroutine extends m3.i_2 implements Function2 {
    public final MainActivity activity;
    public final Uri uri;

    public LoadPreviewCoroutine(MainActivity activity, Uri uri, k3.d completion) {
        super(2, completion);
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public final k3.d create(Object value, k3.d completion) {
        return new LoadPreviewCoroutine(this.activity, this.uri, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((LoadPreviewCoroutine)create((B3.x_2)scope, (k3.d)completion)).invokeSuspend(g3.k_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a0.f_2.p(obj);
        int defaultValue = MainActivity.defaultValue;

        RoundedImageView ivLatestFile = ((ActivityMainBinding)this.activity.getBinding()).ivLatestFile;
        f.k_2 imageLoader = f.a_2.a(ivLatestFile.getContext());
        o.f_2 requestBuilder = new o.f_2(ivLatestFile.getContext());
        // uri is null when SaveBitmapCoroutine had no bitmap to save.
        requestBuilder.c = this.uri;
        requestBuilder.c(ivLatestFile);
        imageLoader.b(requestBuilder.a());
        // mediaUri is updated together with the thumbnail so both refer to the same file. The
        // settings panel is hidden afterwards.
        this.activity.mediaUri = this.uri;
        this.activity.getCameraSettings().hide();
        return g3.k_2.a;
    }
}
