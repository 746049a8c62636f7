/*
 * Shows the service contact in a centred dialog whose two buttons are wired in the constructor;
 * copy reads the contact text at the moment of the tap, so whatever tv_contact shows then is what
 * goes on the clipboard.
 */
package com.melsavan.camera.widget.dialog

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.TextView
import app.dialog.ContactUsViewGetter
import com.pelbezo.spsyxj.R
import toast.ToastUtils

/** "Contact us": shows the service contact; copy puts it on the clipboard, close dismisses. */
class ContactUsDialog(context: Context) : Dialog(context, R.style.CenterDialog) {

    val copyButton = lazy(ContactUsViewGetter(this, 0))
    val closeButton = lazy(ContactUsViewGetter(this, 1))

    /**
     * The layout is set before the lazy button values below are first read, and a button whose
     * value is null simply gets no listener.
     */
    init {
        setContentView(R.layout.dialog_contact_us)
        (copyButton.value as View?)?.setOnClickListener {
            val contact = findViewById<TextView>(R.id.tv_contact).text
            val clipboard = getContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setPrimaryClip(ClipData.newPlainText("contact", contact))
            ToastUtils.show(getContext().getString(R.string.contact_us_copied))
        }
        (closeButton.value as View?)?.setOnClickListener { dismiss() }
    }
}
