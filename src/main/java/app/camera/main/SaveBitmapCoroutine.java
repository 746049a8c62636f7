package app.camera.main;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.lifecycle.LifecycleOwnerKt;

import com.melsavan.camera.biz.MainActivity;

import kotlin.jvm.functions.Function2;
import storage.BitmapSaver;

// Saves the taken picture, then shows it as the latest thumbnail on the main thread
public final class SaveBitmapCoroutine extends m3.i_2 implements Function2{
    public final Bitmap bitmap;
    public final MainActivity activity;
    public final String path;

    public SaveBitmapCoroutine(Bitmap bitmap, MainActivity activity, String path, k3.d completion) {
        super(2, completion);
        this.bitmap = bitmap;
        this.activity = activity;
        this.path = path;
    }

    @Override
    public final k3.d create(Object value, k3.d completion) {
        return new SaveBitmapCoroutine(this.bitmap, this.activity, this.path, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SaveBitmapCoroutine)create((B3.x_2)scope, (k3.d)completion)).invokeSuspend(g3.k_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a0.f_2.p(obj);
        // A null bitmap skips saving and passes a null uri on to the thumbnail step.
        Uri savedUri =  this.bitmap != null ? BitmapSaver.saveToGallery(this.bitmap, this.activity, this.path) : null;
        I3.d dispatcher = B3.H_2.a;
        // The thumbnail update is launched in the activity's lifecycle scope, not tied to this
        // coroutine, so it is cancelled if the activity is destroyed first.
        B3.z_2.o(LifecycleOwnerKt.getLifecycleScope(this.activity), G3.o_2.a, new LoadPreviewCoroutine(this.activity, savedUri, null), 2);
        return g3.k_2.a;
    }
}
