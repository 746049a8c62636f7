package app.camera.main;

import android.content.Intent;

import com.melsavan.camera.biz.MainActivity;
import com.melsavan.camera.biz.other.activity.EditImageActivity;

import kotlin.jvm.functions.Function2;

/**
 * Opens the editor on a cached image.
 */
public final class OpenEditCoroutine extends m3.i_2 implements Function2{
    public final MainActivity activity;
    public final String imagePath;

    public OpenEditCoroutine(MainActivity activity, String imagePath, k3.d completion) {
        super(2, completion);
        this.activity = activity;
        this.imagePath = imagePath;
    }

    @Override
    public final k3.d create(Object value, k3.d completion) {
        return new OpenEditCoroutine(this.activity, this.imagePath, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((OpenEditCoroutine)create((B3.x_2)scope, (k3.d)completion)).invokeSuspend(g3.k_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a0.f_2.p(obj);
        int defaultValue = MainActivity.defaultValue;
        // The settings are hidden before the editor starts.
        this.activity.getCameraSettings().hide();
        int editDefaultValue = EditImageActivity.defaultValue;
        Intent intent = new Intent(this.activity, EditImageActivity.class);
        // EditImageActivity has to read the path under this same key.
        intent.putExtra("image_cache_path", this.imagePath);
        this.activity.startActivity(intent);
        return g3.k_2.a;
    }
}
