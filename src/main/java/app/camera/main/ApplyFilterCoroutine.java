/*
 * Applies the activity's current filter configuration to the camera preview as a one-step Kotlin
 * coroutine body. create() makes a copy bound to a new continuation, invoke() creates that copy
 * and runs it at once, and invokeSuspend() does the work. There is no suspension point, so the
 * body finishes in a single call and returns Unit.
 */
package app.camera.main;

import com.melsavan.camera.biz.MainActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import org.wysaid.view.CameraRecordGLSurfaceView;

public final class ApplyFilterCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;
    public ApplyFilterCoroutine(MainActivity activity, Continuation completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ApplyFilterCoroutine(this.activity, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ApplyFilterCoroutine)create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure, before any view is touched.
        ResultKt.throwOnFailure(obj);
        CameraRecordGLSurfaceView cameraView = this.activity.getBinding().cameraView;
        // filterConfig is read when the body runs, not when the coroutine is created, so the
        // latest value on the activity is applied.
        cameraView.setFilterWithConfig(this.activity.filterConfig);
        return Unit.INSTANCE;
    }
}
