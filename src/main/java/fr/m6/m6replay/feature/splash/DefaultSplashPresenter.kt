/*
 * Builds the default splash view. createView inflates the splash layout, sets it to fit system
 * windows with the shared splash insets listener, and wraps it in DefaultSplashView. That wrapper
 * shows the logo once when it is built and reports progress through its progress bar. It ignores
 * text messages.
 */
package fr.m6.m6replay.feature.splash

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.ViewCompat
import insets.InsetsListener
import javax.inject.Inject
import app.resources4.DrawableIds
import app.resources4.LayoutResources as PremiumOffersLayouts
import app.res3.ViewIds
import resetpasswordview.LayoutViewFactory

class DefaultSplashPresenter @Inject constructor() : LayoutViewFactory {
    private class DefaultSplashView(override val view: View) : LayoutViewFactory.LayoutView {
        val progressBar: ProgressBar = view.findViewById(ViewIds.progress_bar)

        init {
            // The logo is set in init, once for each view createView builds.
            val splashImage: ImageView = view.findViewById(ViewIds.splash_image)
            splashImage.setImageDrawable(AppCompatResources.getDrawable(view.context, DrawableIds.splash_logo))
        }

        /**
         * The index is used directly as the progress value: index 2 makes the bar visible and sets
         * its progress to 2.
         */
        override fun setDisplayedChild(index: Int) {
            progressBar.visibility = View.VISIBLE
            progressBar.progress = index
        }

        override fun setMessage(message: String) {}
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup): LayoutViewFactory.LayoutView {
        // attachToRoot is false, so the container only provides layout parameters and the caller
        // adds the view.
        val view = inflater.inflate(PremiumOffersLayouts.splash_default, container, false)
        view.fitsSystemWindows = true
        ViewCompat.setOnApplyWindowInsetsListener(view, InsetsListener.splashListener)
        return DefaultSplashPresenter.DefaultSplashView(view)
    }
}
