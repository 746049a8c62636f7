/*
 * Shows the image at a given uri as the latest-file thumbnail, records that uri on the activity
 * and closes the loading dialog. SaveBitmapCoroutine launches it on the main dispatcher once a
 * save is done. The body has no suspension point and runs in one call.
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

// 加载缩略图
public final class LoadPreviewCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;
    /**
     * May be null when SaveBitmapCoroutine had no bitmap; it is still passed to the request and
     * stored as mediaUri.
     */
    public final Uri uri;

    public LoadPreviewCoroutine(MainActivity activity, Uri uri, Continuation completion) {
        super(2, completion);
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new LoadPreviewCoroutine(this.activity, this.uri, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each call builds a fresh copy bound to the given continuation and runs it straight away.
        return ((LoadPreviewCoroutine)create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);

        RoundedImageView ivLatestFile = this.activity.getBinding().ivLatestFile;
        ImageLoader imageLoader = Coil.imageLoader(ivLatestFile.getContext());
        ImageRequest.Builder requestBuilder = new ImageRequest.Builder(ivLatestFile.getContext());
        requestBuilder.data(this.uri);
        requestBuilder.target(ivLatestFile);
        // enqueue returns at once and Coil fills the view later, so the steps below do not wait
        // for the image.
        imageLoader.enqueue(requestBuilder.build());
        // mediaUri is updated together with the thumbnail so both refer to the same file. The
        // loading dialog is closed afterwards.
        this.activity.mediaUri = this.uri;
        this.activity.loadingDialog().dismiss();
        return Unit.INSTANCE;
    }
}
