package app.web

import android.view.View
import android.webkit.WebView

/**
 * A web page screen's views: the page and the overlay shown over it when it failed to load.
 * TaskRunnable kind 5 (retry) hides the overlay and reloads the page.
 */
class WebViewHolder(val overlayView: View, val container: Container) {

    /** What holds the page. */
    class Container(val webView: WebView)
}
