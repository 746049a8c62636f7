/*
 * Returns the activity's ViewModelStore when id is 0 and its default creation extras for any other
 * id, each fetched when invoked.
 */
package app.ui.bindphone

import com.melsavan.camera.biz.other.BindPhoneActivity
import kotlin.jvm.functions.Function0

class BindPhoneStoreProvider(activity: BindPhoneActivity, id: Int) : Function0<Any> {
    val activity: BindPhoneActivity = activity
    val id: Int = id
    override fun invoke(): Any {
        when (this.id) {
            0 -> {
                return this.activity.getViewModelStore()
            }
            else -> {
                return this.activity.getDefaultViewModelCreationExtras()
            }
        }
    }
}
