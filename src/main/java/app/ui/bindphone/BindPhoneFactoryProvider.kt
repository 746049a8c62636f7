/*
 * Returns the activity's default view model factory each time it is invoked, read at call time.
 */
package app.ui.bindphone

import com.melsavan.camera.biz.other.BindPhoneActivity
import kotlin.jvm.functions.Function0

class BindPhoneFactoryProvider(activity: BindPhoneActivity) : Function0<Any> {
    val activity: BindPhoneActivity = activity
    override fun invoke(): Any {
        return this.activity.getDefaultViewModelProviderFactory()
    }
}
