/*
 * Concrete splash screen. It inflates a loading view from LayoutViewFactory plus an image and a
 * close button for custom interstitials, and implements the base hooks for progress, the error
 * dialog and navigation. A custom interstitial is a remote image that is shown for its duration or
 * until closed, then hidden before clearPendingState continues the flow. With no custom one, an
 * interstitial ad may be created when config enables it, and its finish or dismissal leads
 * straight to navigateNext. View references live in viewHolder between onCreateView and
 * onDestroyView.
 */
package fr.m6.m6replay.feature.splash.presentation

import account2.AccountRepository
import ads.loader.AdSource
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import config.Config
import fr.m6.m6replay.feature.home.presentation.view.HomeActivity
import fr.m6.m6replay.fragment.EditTextDialogFragment
import app.premium.legacy.ImageLoadCallback
import image.ImageLoader
import interstitial.AdFinishListener
import interstitial.ControlStateListener
import interstitial.Interstitial
import interstitial.InterstitialManager
import hu.welnovik.android.rtlmost.R
import javax.inject.Inject
import resetpasswordview.LayoutViewFactory

class SplashFragment : BaseSplashFragment() {

    @Inject
    lateinit var splashPresenter: LayoutViewFactory

    @Inject
    lateinit var gigyaManager: AccountRepository

    @Inject
    lateinit var config: Config

    /**
     * Non-null only while the view exists. The image load callback checks it, so a load that
     * completes after the view is destroyed changes nothing.
     */
    private var viewHolder: ViewHolder? = null

    override fun showCustomInterstitial(customInterstitialModel: SplashViewModel.InterstitialModel.Custom) {

        val imageUrl = customInterstitialModel.imageUrl
        val clickUrl = customInterstitialModel.actionUrl
        val duration = customInterstitialModel.duration
        // Tapping the image opens actionUrl through uriLauncher, and the close button ends the
        // interstitial early.
        viewHolder?.interstitialView?.setOnClickListener {
            uriLauncher.launchUri(requireActivity(), Uri.parse(clickUrl), false)
        }
        viewHolder?.closeButton?.setOnClickListener { hideSplashAndProceed() }

        ImageLoader.getInstance()
            .load(imageUrl)
            .into(viewHolder?.interstitialView, object : ImageLoadCallback {
                override fun onSuccess() {
                    // pendingState is recorded whenever the view still exists. The views are shown
                    // and the timer started only when handlerHolder.handler is non-null.
                    viewHolder?.let { viewHolder ->
                        pendingState = customInterstitialModel
                        if (handlerHolder.handler != null) {
                            viewHolder.interstitialView.visibility = View.VISIBLE
                            viewHolder.closeButton.visibility = View.VISIBLE
                            // duration is used as the delay, after which the interstitial hides
                            // itself unless close was tapped first.
                            handlerHolder.handler.postDelayed(
                                { hideSplashAndProceed() }, duration
                            )
                            // Counts this display against the view model's ad limiter.
                            viewModel.adLimiter.markShown()
                        }
                    }
                }

                // A failed image load skips the interstitial and continues the flow.
                override fun onError(e: Exception) {
                    hideSplashAndProceed()
                }
            })
    }

    override fun proceedWithoutInterstitial() {
        val activity = activity
        val viewHolder = viewHolder
        // Requires the config value interstitialOn to equal the string "1" and a live view. In
        // every other case, including a missing ad source or activity, the code falls back to
        // clearPendingState.
        if (config["interstitialOn"] == "1" && viewHolder != null) {
            val adSource = InterstitialManager.adSourceProvider.get() as AdSource?
            if (adSource != null && activity != null) {
                val interstitial = adSource.create(
                    activity, gigyaManager.account
                ) as Interstitial
                // The finish and dismiss callbacks go directly to navigateNext, posted on the
                // handler, rather than through clearPendingState.
                interstitial.setOnFinishedListener(object : AdFinishListener {
                    override fun onFinished() {
                        handlerHolder.handler.post { navigateNext() }
                    }
                })
                viewHolder.interstitialAd = interstitial
                val timeStart = SystemClock.elapsedRealtime()
                viewHolder.interstitialAd?.setControlStateListener(object : ControlStateListener {
                    override fun onShown() {
                        // Once the ad shows, a Default model is parked as pending and the display
                        // is counted by the ad limiter.
                        pendingState = SplashViewModel.InterstitialModel.Default
                        viewModel.adLimiter.markShown()
                    }

                    override fun onDismissed() {

                        handlerHolder.handler.post {
                            navigateNext()
                        }
                    }
                })
            } else {

                clearPendingState()
            }
        } else {
            clearPendingState()
        }
    }

    private fun hideSplashAndProceed() {
        viewHolder?.let { viewHolder ->
            viewHolder.interstitialView.visibility = View.GONE
            viewHolder.closeButton.visibility = View.GONE
        }
        clearPendingState()
    }

    /**
     * A data URI on the activity's launch intent takes priority and is opened through uriLauncher.
     * Otherwise HomeActivity starts. The splash activity finishes in both cases, and nothing
     * happens when the fragment is detached.
     */
    override fun navigateNext() {
        val activity = activity
        if (activity != null) {
            val activityIntent = activity.intent
            val activityData = activityIntent?.data

            if (activityData != null) {
                uriLauncher.launchUri(activity, activityData, false)
            } else {
                val homeIntent = Intent(requireContext(), HomeActivity::class.java)
                activity.startActivity(homeIntent)
            }
            activity.finish()
        }
    }

    /**
     * This fragment is set as the dialog's target and implements the dialog listener callbacks.
     * The negative button is added only when the error state provides text for it.
     */
    override fun showErrorDialog(errorState: SplashViewModel.State.Error) {
        (EditTextDialogFragment.Creator()
            .apply {
                title(errorState.title)
                message(errorState.message)
                positiveButton(errorState.positiveButtonText)
                errorState.negativeButtonText?.let { negativeButton(it) }
                targetFragment = this@SplashFragment
            }
            .build() as EditTextDialogFragment)
            .show(parentFragmentManager, TAG_ERROR_DIALOG)
    }

    /**
     * Passes the progress value to setDisplayedChild, so the Idle state hands it 0.
     */
    override fun updateProgress(progress: Int) {
        viewHolder?.splashViewHolder?.setDisplayedChild(progress)
    }

    /**
     * Looks the dialog up by tag, so this does nothing when no error dialog is showing.
     */
    override fun dismissErrorDialog() {
        (parentFragmentManager.findFragmentByTag(TAG_ERROR_DIALOG) as? DialogFragment)
            ?.dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached to the container here, because the fragment attaches the returned view
        // itself.
        val view = inflater.inflate(R.layout.splash_fragment, container, false)

        val splashContainer = view.findViewById<ViewGroup>(R.id.splash_container)
        val splashViewHolder = splashPresenter.createView(inflater, splashContainer)
        // The loading message formats the app display name into the splash_loading template.
        splashViewHolder.setMessage(getString(R.string.splash_loading, getString(R.string.all_appDisplayName)))
        splashContainer.addView(splashViewHolder.view)

        viewHolder = ViewHolder(
            view = view,
            splashViewHolder = splashViewHolder
        )

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases any ad and cancels any pending image load before the holder is dropped, so
        // neither keeps working against the destroyed view.
        viewHolder?.let { viewHolder ->
            viewHolder.interstitialAd?.release()
            ImageLoader.getInstance().cancel(viewHolder.interstitialView)
        }
        viewHolder = null
    }

    /**
     * Holds the views from one inflation. The interstitial image and the close button are looked
     * up once, when the holder is built.
     */
    private class ViewHolder(
        view: View,
        val splashViewHolder: LayoutViewFactory.LayoutView
    ) {
        val interstitialView: ImageView = view.findViewById(R.id.custom_interstitial)
        val closeButton: ImageView = view.findViewById(R.id.close)
        var interstitialAd: Interstitial? = null
    }

    companion object {
        private const val TAG_ERROR_DIALOG = "TAG_ERROR_DIALOG"
    }
}
