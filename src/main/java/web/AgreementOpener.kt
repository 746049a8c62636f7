package web

import android.content.Context
import android.content.Intent
import com.melsavan.camera.biz.other.activity.WebViewActivity

/**
 * Opens an agreement page (user agreement, privacy policy, VIP terms) in [WebViewActivity] under
 * its title.
 */
class AgreementOpener private constructor() {

    companion object {
        private val instance = AgreementOpener()

        @JvmStatic
        fun getInstance(): AgreementOpener = instance

        @JvmStatic
        fun open(context: Context, title: String, url: String) {
            context.startActivity(
                Intent(context, WebViewActivity::class.java)
                    .putExtra(WebViewActivity.KEY_TITLE, title)
                    .putExtra(WebViewActivity.KEY_URL, url)
            )
        }
    }
}
