package app.ui.bindphone

import android.view.LayoutInflater
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import com.melsavan.camera.widget.CountdownView
import com.pelbezo.spsyxj.databinding.ActivityBindPhoneBinding
import com.hjq.shape.view.ShapeEditText
import com.hjq.shape.view.ShapeTextView
import kotlin.jvm.functions.Function1

/**
 * Inflates the bind-phone layout and binds its five required views. Throws if any of them is
 * absent.
 */
object BindPhoneInflater : Function1<LayoutInflater, ActivityBindPhoneBinding> {
    override fun invoke(p0: LayoutInflater): ActivityBindPhoneBinding {
        // Inflated with no parent and not attached, so the caller must attach the root.
        val view = p0.inflate(2131427359, null, false)
        // Holds the id being looked up. When a lookup returns null, the error names that first
        // missing view.
        var buttonIndex: Int

        val countdownView = ViewBindings.findChildViewById(view, 2131230908) as CountdownView?
        buttonIndex = 2131230908
        if (countdownView != null) {
            val editVerifyCode = ViewBindings.findChildViewById(view, 2131230957) as EditText?
            buttonIndex = 2131230957
            if (editVerifyCode != null) {
                val editPhone = ViewBindings.findChildViewById(view, 2131230961) as ShapeEditText?
                buttonIndex = 2131230961
                if (editPhone != null) {
                    val btnBack = ViewBindings.findChildViewById(view, 2131231038) as ImageView?
                    buttonIndex = 2131231038
                    if (btnBack != null) {
                        val btnSubmit = ViewBindings.findChildViewById(view, 2131232357) as ShapeTextView?
                        buttonIndex = 2131232357
                        if (btnSubmit != null) {
                            // The layout root must be a LinearLayout, or this cast throws.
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
        val resName = view.getResources().getResourceName(buttonIndex)
        throw NullPointerException("Missing required view with ID: ".plus(resName))
    }
}
