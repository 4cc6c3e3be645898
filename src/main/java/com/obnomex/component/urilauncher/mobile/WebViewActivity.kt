/*
 * Shows a full-screen WebView that loads the URI passed under ARG_URI. It is where
 * MobileUriLauncher falls back when no browser can open a Custom Tab. It reports start and stop to
 * New Relic's ApplicationStateMonitor in matching lifecycle calls.
 */
package com.obnomex.component.urilauncher.mobile

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal class WebViewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws if the activity is started without an ARG_URI Uri extra.
        val uri = intent.getParcelableExtra<Uri>(ARG_URI)!!
        val webView = WebView(this).apply {
            id = View.generateViewId()
            loadUrl(uri.toString())
        }

        setContentView(webView)
    }

    override fun onStart() {
        super.onStart()
        ApplicationStateMonitor.getInstance().activityStarted()
    }

    override fun onStop() {
        super.onStop()
        ApplicationStateMonitor.getInstance().activityStopped()
    }

    companion object {
        internal const val ARG_URI = "ARG_URI"
    }
}
