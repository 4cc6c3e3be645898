/*
 * Runs an activity whose whole content is a WebView that loads the Uri passed as the ARG_URI
 * extra.
 */
package fr.m6.m6replay.component.deeplink

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import base.BaseActivity

/**
 * Simple activity containing a WebView.
 */
class WebViewActivity : BaseActivity() {

    companion object {
        const val ARG_URI = "ARG_URI"
    }

    override fun onCreateActivity(savedInstanceState: Bundle?) {
        // The !! makes the activity fail when the ARG_URI extra is absent.
        val uri = intent.getParcelableExtra<Uri>(ARG_URI)!!

        setContentView(
            WebView(this).apply {
                id = View.generateViewId()
                loadUrl(uri.toString())
            }
        )
    }

}
