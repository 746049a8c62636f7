/*
 * Opens the image editor for a saved picture: it closes the activity's loading dialog, then starts
 * EditImageActivity with the picture's path. invoke() creates a copy bound to the given
 * continuation and runs invokeSuspend() straight away, with no suspension point.
 */
package app.camera.main;

import android.content.Intent;

import com.melsavan.camera.biz.MainActivity;
import com.melsavan.camera.biz.other.activity.EditImageActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class OpenEditCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;
    /**
     * Sent to the editor under the extra "saved_image_path", passed on as given.
     */
    public final String imagePath;

    public OpenEditCoroutine(MainActivity activity, String imagePath, Continuation completion) {
        super(2, completion);
        this.activity = activity;
        this.imagePath = imagePath;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new OpenEditCoroutine(this.activity, this.imagePath, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((OpenEditCoroutine)create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The loading dialog is closed before the editor starts.
        this.activity.loadingDialog().dismiss();
        Intent intent = new Intent(this.activity, EditImageActivity.class);
        intent.putExtra("saved_image_path", this.imagePath);
        // Started from the activity itself, so the editor opens in the activity's own task.
        this.activity.startActivity(intent);
        return Unit.INSTANCE;
    }
}
