/*
 * Builds the legacy splash view. createView inflates the legacy layout and wraps it in
 * LegacySplashView, which looks up a progress bar and a text label once. It shows progress on the
 * bar and puts messages in the label. It sets no insets handling and no logo.
 */
package fr.m6.m6replay.feature.splash

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import javax.inject.Inject
import resetpasswordview.LayoutViewFactory
import app.resources4.LayoutResources
import app.resources4.ViewIds

class LegacySplashPresenter @Inject constructor() : LayoutViewFactory {
    private class LegacySplashView(override val view: View) : LayoutViewFactory.LayoutView {
        val progressBar: ProgressBar = view.findViewById(ViewIds.progress_bar)
        val loadingText: TextView = view.findViewById(ViewIds.loading_text)

        /**
         * Makes the bar visible and uses the index as its progress, so index 3 sets progress 3.
         */
        override fun setDisplayedChild(index: Int) {
            progressBar.visibility = View.VISIBLE
            progressBar.progress = index
        }

        /**
         * Each call replaces the label's text.
         */
        override fun setMessage(message: String) {
            loadingText.text = message
        }
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup): LayoutViewFactory.LayoutView {
        val view = inflater.inflate(LayoutResources.splash_legacy, container, false)
        return LegacySplashView(view)
    }
}
