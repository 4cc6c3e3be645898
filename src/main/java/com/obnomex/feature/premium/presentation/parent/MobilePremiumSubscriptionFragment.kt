package com.obnomex.feature.premium.presentation.parent

import android.os.Bundle
import androidx.navigation.fragment.navArgs
import com.obnomex.component.layout.domain.core.model.Target
import com.obnomex.component.navigation.domain.FullscreenSettingsDestination
import com.obnomex.component.navigation.presentation.NavigationRequest
import app.logout.dialog.LogoutDialogFragment
import com.obnomex.feature.premium.presentation.subscription.parent.PremiumSubscriptionFragment
import labelprovider.OptionalLabelResourceProvider
import hu.welnovik.android.rtlmost.R
import fr.m6.m6replay.deeplink.NavigationRequestLauncher
import premiumargs.PremiumSubscriptionArgs
import premiumrequest.PremiumSubscriptionRequest
import toothpick.Toothpick
import toothpick.ktp.delegate.EagerDelegateProvider
import toothpickscope.ToothpickModules

/** ParentFragment for Mobile Premium feature */
class MobilePremiumSubscriptionFragment : PremiumSubscriptionFragment() {

    val args by navArgs<PremiumSubscriptionArgs>()
        /**
         * Arguments are passed in the request's constructor order: premium origin, initial offers,
         * flow callback, origin, then initial screen. This differs from the order they are read
         * above.
         */
        override fun createSubscriptionRequest(): PremiumSubscriptionRequest = args.let {
            val origin = it.origin
            val initialScreen = it.initialScreen
            val premiumSubscriptionOrigin = it.premiumOrigin
            val initialOffers = it.initialOffers
            val flowCallback = it.flowCallback
            PremiumSubscriptionRequest(premiumSubscriptionOrigin, initialOffers, flowCallback, origin, initialScreen)
        }

    private val navigationRequestLauncher by EagerDelegateProvider(NavigationRequestLauncher::class.java)

    private val optionalLabelResourceProvider by EagerDelegateProvider(OptionalLabelResourceProvider::class.java)

    override fun openSettings() {
        // If the fragment is not attached, the context is null and nothing is launched.
        context?.let {
            val fullscreenSettingsDestination = FullscreenSettingsDestination(
                target = Target.App.Settings("main"),
                title = optionalLabelResourceProvider.getAsString(R.string.settings_list_title)
            )

            val navigationRequest = NavigationRequest.DestinationRequest(
                destination = fullscreenSettingsDestination
            )

            navigationRequestLauncher.launchNavigationRequest(it, navigationRequest)
        }
    }

    override fun showLogoutDialog() {
        // The dialog is shown with a null tag, so it cannot be looked up by tag later.
        LogoutDialogFragment().show(parentFragmentManager, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The eager delegates above are filled by this inject call. They cannot be used before
        // onCreate has run, and openSettings depends on them.
        Toothpick.inject(this, ToothpickModules.getScope(this))
    }
}
