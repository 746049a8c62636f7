/*
 * Returns a view of the contact-us dialog: condition 0 gives the copy button and any other value
 * the close icon, typed Any? for the caller to cast.
 */
package app.dialog

import android.widget.ImageView
import com.melsavan.camera.widget.dialog.ContactUsDialog
import com.pelbezo.spsyxj.R
import com.hjq.shape.view.ShapeTextView

class ContactUsViewGetter(private val dialog: ContactUsDialog, private val condition: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (condition) {
            0 -> dialog.findViewById<ShapeTextView>(R.id.tv_copy)
            else -> dialog.findViewById<ImageView?>(R.id.close)
        }
    }
}
