package splash

import com.lanbera.camera.biz.SplashActivity
import com.valsazo.http.base.tool.lib_hlyj_base.BaseApplication
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * What runs once the user has accepted the agreement: the ad SDK starts (it waits for the
 * agreement), then the start goes on as on every later run.
 */
class AgreementBlock(private val activity: SplashActivity, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        BaseApplication.getApplication().initAdSdk()
        SplashActivity.goNext(activity)
    }
}
