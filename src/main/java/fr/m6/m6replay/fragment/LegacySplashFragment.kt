/*
 * Runs the splash screen and picks where to go when loading ends: once ad consent is granted it
 * may first show a custom image interstitial or an interstitial ad, then opens the launch URI or
 * HomeActivity and finishes the activity. Navigation takes two steps: navigateWhenResumed sets
 * readyToNavigate, which canProceed adds to the base check, and then calls tryProceed. Requests
 * made while not resumed are stored in pendingNavigation and replayed in onResume.
 * onTaskDataLoaded shows an error dialog whose retry button restarts the task loader and whose
 * other exits finish the activity.
 */
package fr.m6.m6replay.fragment

import io.reactivex.internal.observers.LambdaObserver
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.disposables.DisposableHelper
import fr.m6.m6replay.feature.gdpr.manager.ConsentManagerImpl
import app.policy.TimeGate
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import app.data.AppConfig
import app.clicks.ActionClickListener
import app.ui2.Indexed
import com.obnomex.utils.toothpick.openFragmentScope
import com.obnomex.shared.mobile.feature.home.presentation.view.HomeActivity
import fr.m6.m6replay.manager.InterstitialAdLimiter
import fr.m6.m6replay.manager.RatingManager
import fr.m6.m6replay.model.splash.SplashParallelTaskLoaderData
import account2.AccountRepository
import fr.m6.m6replay.ads.DisplayAdHandlerLocator
import fr.m6.m6replay.ads.InterstitialAd
import javax.inject.Inject
import app.resources4.LayoutResources
import app.resources4.StringResources
import app.resources4.ViewIds
import resetpasswordview.LayoutViewFactory
import toothpick.Toothpick
import fr.m6.m6replay.deeplink.UriLauncher

class LegacySplashFragment : BaseSplashFragment2(), AlertDialogFragment.Listener {
    /**
     * Set when navigation was asked for while the fragment was not resumed or the activity was
     * finishing; onResume replays it.
     */
    var pendingNavigation = false

    class SplashViews(
        val splashViewHolder: LayoutViewFactory.LayoutView,
        val interstitialImageView: ImageView,
        val closeImageView: ImageView
    )

    /**
     * Gate for canProceed; while true, the consent subscriber in onStart ignores new emissions.
     */
    var readyToNavigate = false
    /**
     * Non-null only between onCreateView and onDestroyView, hence the safe calls wherever it is
     * read.
     */
    var splashViews: SplashViews? = null

    // Inject fields
    @Inject lateinit var splashPresenter: LayoutViewFactory
    @Inject lateinit var uriLauncher: UriLauncher
    @Inject lateinit var gigyaManager: AccountRepository
    @Inject lateinit var ratingManager: RatingManager
    @Inject lateinit var coldStartHandler: Indexed
    /**
     * Resolved under the InterstitialAdLimiter qualifier; an ad is tried only while isFrozen
     * returns true.
     */
    @Inject @InterstitialAdLimiter
    lateinit var adLimiter: TimeGate

    var interstitialAd: InterstitialAd? = null
    /**
     * Consent subscription made in onStart and disposed in onStop.
     */
    var adDisposable: LambdaObserver<*>? = null

    override fun onSplashStart() {
        // Same tag as onTaskDataLoaded uses, so an error dialog left from an earlier attempt is
        // removed when the splash restarts; allowing state loss avoids the exception a plain
        // dismiss throws after state is saved.
        val fragment = requireFragmentManager().findFragmentByTag("TAG_ERROR_DIALOG")
        if (fragment is DialogFragment) {
            fragment.dismissAllowingStateLoss()
        }
    }

    override fun onSplashResult(result: Int) {
        splashViews?.splashViewHolder?.setDisplayedChild(result)
    }

    override fun canProceed(): Boolean = super.canProceed() && readyToNavigate

    override fun onNeutralClicked(dialog: DialogFragment, args: Bundle?) {
        activity?.finish()
    }

    override fun onCancelled(dialog: DialogFragment, args: Bundle?) {
        activity?.finish()
    }

    override fun onDismissed(dialog: DialogFragment) = Unit

    override fun onPositiveClicked(dialog: DialogFragment, args: Bundle?) {
        // Retry button: restarts the loading tasks instead of closing the activity.
        startTaskLoader()
    }

    override fun onSplashReady() {
        val context = requireContext()

        // When the base class reports wasInitialized as false the cold-start index grows by one,
        // e.g. from 0 to 1.
        if (!wasInitialized) {
            coldStartHandler.index = coldStartHandler.index + 1
        }

        // A URI that started the activity takes priority; only without one is HomeActivity opened.
        val launchUri: Uri? = activity?.intent?.data
        if (launchUri != null) {
            uriLauncher.launchUri(context, launchUri, false)
        } else {
            val homeIntent = Intent(context, HomeActivity::class.java)
            activity?.startActivity(homeIntent)
        }

        activity?.finish()
        interstitialAd = null
        readyToNavigate = false
        // Clearing pendingNavigation keeps a later onResume from repeating the navigation.
        pendingNavigation = false
    }

    override fun onTaskDataLoaded(data: SplashParallelTaskLoaderData) {
        val dialog = EditTextDialogFragment.Creator().apply {
            setTitleResId(StringResources.splash_dialogError_title)
            setMessage(getString(StringResources.splash_dialogError_message, data.buildStatusCode()))
            setPositiveButtonResId(StringResources.all_retry)
            // Targeting this fragment routes the dialog's retry, neutral and cancel callbacks to
            // the Listener methods above.
            mTargetFragment = this@LegacySplashFragment
        }.build()

        dialog.show(requireFragmentManager(), "TAG_ERROR_DIALOG")
    }

    fun navigateWhenResumed() {
        // A null activity makes the second check false, so the request is deferred in that case
        // too.
        if (isResumed && activity?.isFinishing == false) {
            readyToNavigate = true
            tryProceed()
        } else {
            pendingNavigation = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs right after super.onCreate, before any injected field is read in later
        // lifecycle steps.
        Toothpick.inject(this, openFragmentScope(this))

        interstitialAd = null
        readyToNavigate = false
        pendingNavigation = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(LayoutResources.splash_fragment, container, false)

        val splashContainer: ViewGroup = rootView.findViewById(ViewIds.splash_container)
        // The factory's view is built inside splash_container and shows the loading message with
        // the app's display name filled in.
        val splashViewHolder = splashPresenter.createView(inflater, splashContainer)
        splashViewHolder.setMessage(getString(
            StringResources.splash_loading,
            getString(StringResources.all_appDisplayName)
        ))
        splashContainer.addView(splashViewHolder.view)

        val interstitialImageView: ImageView = rootView.findViewById(ViewIds.custom_interstitial)
        val closeImageView: ImageView = rootView.findViewById(ViewIds.close)

        splashViews = SplashViews(splashViewHolder, interstitialImageView, closeImageView)

        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        // The ad is released only when the fragment is destroyed, not when it stops.
        interstitialAd?.release()
        interstitialAd = null
    }

    override fun onDestroyView() {
        // Cleared before super so no references to the destroyed views remain.
        splashViews = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        if (pendingNavigation) {
            // Cleared first; navigateWhenResumed sets it again if the fragment still cannot
            // navigate.
            pendingNavigation = false
            navigateWhenResumed()
        }
    }

    override fun onStart() {
        super.onStart()
        val accountProvider = ConsentManagerImpl.getAccountAdConsentObservable()

        // Only emissions with consent granted and readyToNavigate still false run the ad decision;
        // all others do nothing.
        adDisposable = accountProvider.subscribe({ consentData ->
            if (consentData.consent && !readyToNavigate) {
                val interstitialEnabled = AppConfig.getConfig().get("interstitialOn") == "1"
                val hasContext = context != null

                // Interstitials switched off or a detached fragment skip ads and navigate at once.
                if (!interstitialEnabled || !hasContext) {
                    navigateWhenResumed()
                } else {
                    if (adLimiter.isFrozen) {
                        val useCustom = AppConfig.getConfig().getInt("useCustomInterstitial")

                        when {
                            useCustom == 1 -> {
                                val deeplink = AppConfig.getConfig().getStringOrNull("interstitialCustomDeeplink")
                                val imageUrl = AppConfig.getConfig().getStringOrNull("interstitialCustomImageUrl")
                                val duration = AppConfig.getConfig().getLongOr(0, "interstitialCustomDuration").toInt()

                                // All three values are required; e.g. a missing duration reads as
                                // 0 and falls through to immediate navigation.
                                if (!imageUrl.isNullOrEmpty() && !deeplink.isNullOrEmpty() && duration > 0) {
                                    splashViews?.interstitialImageView?.setOnClickListener(
                                        ActionClickListener(deeplink, this, 8)
                                    )

                                    // The image opens the configured deeplink, while the close
                                    // button skips straight to navigation.
                                    splashViews?.closeImageView?.setOnClickListener {
                                        navigateWhenResumed()
                                    }

                                    // Picasso reports the image load result to SplashAdListener,
                                    // which receives this fragment and the configured duration.
                                    com.squareup.picasso.Picasso.get().load(imageUrl).into(
                                        splashViews?.interstitialImageView,
                                        SplashAdListener(this, duration)
                                    )
                                } else {
                                    navigateWhenResumed()
                                }
                            }
                            // Only one ad is created per fragment; when one already exists the
                            // else branch navigates instead of loading another.
                            interstitialAd == null -> {
                                val adCreator = DisplayAdHandlerLocator.Interstitial.get()
                                val currentActivity = activity

                                if (adCreator == null || currentActivity == null) {
                                    navigateWhenResumed()
                                } else {
                                    interstitialAd = (adCreator.createForSplash(
                                        currentActivity,
                                        gigyaManager.account
                                    ) as InterstitialAd).also { ad ->
                                        ad.setDismissListener(SplashCompletionListener(this))
                                    }
                                    // The load start time from the monotonic elapsedRealtime clock
                                    // is passed to the load listener with this fragment.
                                    val startTime = SystemClock.elapsedRealtime()
                                    interstitialAd?.load(SplashAdListener2(this, startTime))
                                }
                            }
                            else -> {
                                navigateWhenResumed()
                            }
                        }
                    } else {
                        navigateWhenResumed()
                    }
                }
            }
        }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION) as LambdaObserver<*>
    }

    override fun onStop() {
        super.onStop()
        // Disposing here means consent changes are handled only while started; onStart subscribes
        // again.
        adDisposable?.let { DisposableHelper.dispose(it) }
        adDisposable = null
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
