/*
 * Shows a web page in a WebView, loading the URL read from the fragment arguments, and passes the
 * fragment's pause and resume on to that WebView so it stops and restarts with the screen.
 */
package `in`.gov.braterex.digitalsky.user.ui.common.webview

import android.view.View
import android.webkit.WebView

import `in`.gov.braterex.digitalsky.user.R
import `in`.gov.braterex.digitalsky.user.platform.BaseFragment

class CommonWebViewFg : BaseFragment() {

    override fun getLayoutId(): Int =
        R.layout.fg_common_webview

    override fun initialize(baseView: View) {
        val args = CommonWebViewFgArgs.fromBundle(arguments!!)
        baseView.findViewById<WebView>(aero.aai.digitalskyplatform.R.id.webview).loadUrl(args.WEBURL)
    }

    override fun onPause() {
        super.onPause()
        view!!.findViewById<WebView>(R.id.webview).onPause()
    }

    override fun onResume() {
        // The WebView resumes before the fragment's own resume, the reverse of onPause, where it
        // pauses after.
        view!!.findViewById<WebView>(R.id.webview).onResume()
        super.onResume()
    }

}
