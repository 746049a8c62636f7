package actions

import com.melsavan.camera.biz.vip.VipCenterActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The VIP centre's answer to a login: it shows the account that is now logged in. */
class VipEventBlock(
    private val activity: VipCenterActivity,
    continuation: Continuation<Unit>?,
    private val kind: Int
) : suspend (CoroutineScope, Any) -> Unit {

    override suspend fun invoke(scope: CoroutineScope, event: Any) {
        activity.refreshUserInfo()
    }
}
