package app.camera.main;

import android.net.Uri;

import com.melsavan.camera.biz.MainActivity;
import com.pelbezo.spsyxj.databinding.ActivityMainBinding;
import com.makeramen.roundedimageview.RoundedImageView;

import kotlin.jvm.functions.Function2;

/**
 * Same steps as LoadPreviewCoroutine: loads uri into the latest-file thumbnail, records it as
 * mediaUri and hides the camera settings.
 */
public final class LoadThumbnailCoroutine extends m3.i_2 implements Function2{
    public final MainActivity activity;
    public final Uri uri;

    public LoadThumbnailCoroutine(MainActivity activity, Uri uri, k3.d completion) {
        super(2, completion);
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public final k3.d create(Object value, k3.d completion) {
        return new LoadThumbnailCoroutine(this.activity, this.uri, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((LoadThumbnailCoroutine)create((B3.x_2)scope, (k3.d)completion)).invokeSuspend(g3.k_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a0.f_2.p(obj);
        int defaultValue = MainActivity.defaultValue;
        RoundedImageView ivLatestFile = ((ActivityMainBinding)this.activity.getBinding()).ivLatestFile;
        f.k_2 imageLoader = f.a_2.a(ivLatestFile.getContext());
        o.f_2 requestBuilder = new o.f_2(ivLatestFile.getContext());
        requestBuilder.c = this.uri;
        requestBuilder.c(ivLatestFile);
        imageLoader.b(requestBuilder.a());
        // mediaUri always follows the uri passed in, including a null one.
        this.activity.mediaUri = this.uri;
        this.activity.getCameraSettings().hide();
        return g3.k_2.a;
    }
}
