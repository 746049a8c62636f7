/*
 * Inflates the bind-phone layout and builds its binding by finding five required children by id,
 * one after another. After each lookup, missingId holds that id before the null check. So the
 * first child not found is the one named in the thrown NullPointerException, and later lookups are
 * skipped.
 */
package app.ui.bindphone

import android.view.LayoutInflater
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import com.melsavan.camera.widget.CountdownView
import com.pelbezo.spsyxj.R
import com.pelbezo.spsyxj.databinding.ActivityBindPhoneBinding
import com.hjq.shape.view.ShapeEditText
import com.hjq.shape.view.ShapeTextView
import kotlin.jvm.functions.Function1

object BindPhoneInflater : Function1<LayoutInflater, ActivityBindPhoneBinding> {
    override fun invoke(inflater: LayoutInflater): ActivityBindPhoneBinding {
        // With a null parent and attachToRoot false, the returned view is the layout root itself,
        // not attached anywhere.
        val view = inflater.inflate(R.layout.activity_bind_phone, null, false)
        var missingId: Int

        val countdownView = ViewBindings.findChildViewById(view, R.id.countdown_view) as CountdownView?
        missingId = R.id.countdown_view
        if (countdownView != null) {
            val editVerifyCode = ViewBindings.findChildViewById(view, R.id.edit_verify_code) as EditText?
            missingId = R.id.edit_verify_code
            if (editVerifyCode != null) {
                val editPhone = ViewBindings.findChildViewById(view, R.id.edit_phone) as ShapeEditText?
                missingId = R.id.edit_phone
                if (editPhone != null) {
                    val btnBack = ViewBindings.findChildViewById(view, R.id.btn_back) as ImageView?
                    missingId = R.id.btn_back
                    if (btnBack != null) {
                        val btnSubmit = ViewBindings.findChildViewById(view, R.id.btn_submit) as ShapeTextView?
                        missingId = R.id.btn_submit
                        if (btnSubmit != null) {
                            // The root is cast to LinearLayout, so a layout with another root type
                            // fails here with ClassCastException.
                            return ActivityBindPhoneBinding(
                                view as LinearLayout,
                                countdownView,
                                editVerifyCode,
                                editPhone,
                                btnBack,
                                btnSubmit,
                            )
                        }
                    }
                }
            }
        }
        // getResourceName returns the full package:type/entry form, so a missing edit_phone yields
        // a message ending in id/edit_phone.
        val resName = view.getResources().getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resName))
    }
}
