package app.main.core.ui.screen.web.client

import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import app.main.core.model.screen.WebScreen
import app.main.core.ui.text.Texts
import client.util.common.base.helpers.FragmentKeyUtils
import com.meldelia.levelup.ui.screen.web.view.WebFragment

/** Shows the loading view until the page has loaded fully. */
class LoadingChromeClient(private val fragment: WebFragment, private val loading: View) : WebChromeClient() {
    override fun onProgressChanged(view: WebView, newProgress: Int) {
        // Progress can still arrive after the fragment's view is gone, so the loading view is only
        // changed while the fragment has a view.
        if (fragment.view != null) {
            // Any value below 100 keeps the loading view shown, and only 100 hides it.
            loading.visibility = if (newProgress < 100) View.VISIBLE else View.GONE
        }
    }
}

/**
 * Shows the loading view while a page loads; web links load in the web screen, any other link
 * (mail, phone, another app's scheme) opens in the app that handles it.
 */
class LoadingWebViewClient(
    private val fragment: WebFragment,
    private val loading: View,
    private val screen: WebScreen
) : WebViewClient() {

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        loading.visibility = View.VISIBLE
    }

    /** A page without a title of its screen's own shows its own title in the toolbar. */
    override fun onPageFinished(view: WebView, url: String?) {
        loading.visibility = View.GONE
        // A screen with a title of its own keeps it. The page title is used only when the screen
        // has none and the fragment still has a view.
        if (screen.title == null && fragment.view != null) {
            FragmentKeyUtils.setToolbarTitle(fragment, 0, Texts.of(view.title), 1)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        val scheme = Uri.parse(url).scheme
        // Only http and https stay in the web view, where returning false lets it load. Every
        // other scheme goes to openInBrowser and the load is cancelled, including a null scheme
        // from a relative URL.
        if (scheme == "http" || scheme == "https") {
            return false
        }
        WebFragment.openInBrowser(fragment, url)
        return true
    }
}
