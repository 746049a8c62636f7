/*
 * Loads the image at uri into the latest-file thumbnail, stores the uri as the activity's mediaUri
 * and closes the loading dialog, the same steps as LoadPreviewCoroutine. It is a one-step
 * coroutine body that finishes in the single invokeSuspend() call.
 */
package app.camera.main;

import android.net.Uri;

import com.melsavan.camera.biz.MainActivity;
import com.makeramen.roundedimageview.RoundedImageView;

import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LoadThumbnailCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;
    public final Uri uri;

    public LoadThumbnailCoroutine(MainActivity activity, Uri uri, Continuation completion) {
        super(2, completion);
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new LoadThumbnailCoroutine(this.activity, this.uri, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((LoadThumbnailCoroutine)create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure the coroutine was resumed with, before the views are used.
        ResultKt.throwOnFailure(obj);
        RoundedImageView ivLatestFile = this.activity.getBinding().ivLatestFile;
        ImageLoader imageLoader = Coil.imageLoader(ivLatestFile.getContext());
        ImageRequest.Builder requestBuilder = new ImageRequest.Builder(ivLatestFile.getContext());
        requestBuilder.data(this.uri);
        requestBuilder.target(ivLatestFile);
        // The request is queued, not awaited, so the image shows up after this method returns.
        imageLoader.enqueue(requestBuilder.build());
        // Set right after queuing, so mediaUri names the file the thumbnail is loading even before
        // it appears.
        this.activity.mediaUri = this.uri;
        // The dialog is closed without waiting for the load, so it goes away even if the image
        // never arrives.
        this.activity.loadingDialog().dismiss();
        return Unit.INSTANCE;
    }
}
