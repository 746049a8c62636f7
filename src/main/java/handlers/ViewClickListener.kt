package handlers

import android.app.Activity
import android.content.Intent
import android.view.View
import com.melsavan.camera.biz.other.activity.ChooseIdentityActivity

/**
 * Click handler of small screens; [kind] says which. 1: the guide's enter button: on to the
 * identity choice (on the way to the camera screen), leaving the guide.
 */
class ViewClickListener(private val kind: Int, private val target: Any) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            1 -> {
                val activity = target as Activity
                activity.startActivity(Intent(activity, ChooseIdentityActivity::class.java))
                activity.finish()
            }
        }
    }
}
