/*
 * Writes a bitmap to the gallery through BitmapSaver, then launches LoadPreviewCoroutine on the
 * main dispatcher in the activity's lifecycle scope to show the result as the latest thumbnail.
 * The save runs on whichever dispatcher this coroutine was launched with; only the thumbnail step
 * is moved to the main thread.
 */
package app.camera.main;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.lifecycle.LifecycleOwnerKt;

import com.melsavan.camera.biz.MainActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import storage.BitmapSaver;

// Saves the taken picture, then shows it as the latest thumbnail on the main thread
public final class SaveBitmapCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Bitmap bitmap;
    public final MainActivity activity;
    public final String path;

    public SaveBitmapCoroutine(Bitmap bitmap, MainActivity activity, String path, Continuation completion) {
        super(2, completion);
        this.bitmap = bitmap;
        this.activity = activity;
        this.path = path;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SaveBitmapCoroutine(this.bitmap, this.activity, this.path, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SaveBitmapCoroutine)create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // A null bitmap skips the save and sends a null uri on to LoadPreviewCoroutine.
        Uri savedUri =  this.bitmap != null ? BitmapSaver.saveToGallery(this.bitmap, this.activity, this.path) : null;
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        // The null completion is fine because launch calls create() with its own continuation. The
        // lifecycle scope drops the thumbnail step if the activity is destroyed first, and launch
        // does not wait, so this body returns before the thumbnail loads.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.activity), Dispatchers.getMain(), CoroutineStart.DEFAULT, new LoadPreviewCoroutine(this.activity, savedUri, null));
        return Unit.INSTANCE;
    }
}
