/*
 * Hosts the premium subscription flow on mobile, feeding the shared PremiumSubscriptionFragment
 * base its arguments from the navigation arguments, a settings opener and a logout dialog. The two
 * injected fields are filled in by Toothpick.inject in onCreate, so openSettings can only use them
 * once onCreate has run. openSettings builds a settings destination with a localized title and
 * hands it to the navigation launcher. showLogoutDialog overrides the base hook with a
 * LogoutDialogFragment.
 */
package com.obnomex.feature.premium.presentation.parent

import android.os.Bundle
import androidx.navigation.fragment.navArgs
import com.obnomex.component.layout.model.Target
import com.obnomex.component.navigation.domain.FullscreenSettingsDestination
import com.obnomex.component.navigation.presentation.NavigationRequest
import app.logout.dialog.LogoutDialogFragment
import fr.m6.m6replay.feature.premium.presentation.parent.PremiumSubscriptionFragment
import labelprovider.OptionalLabelResourceProvider
import hu.welnovik.android.rtlmost.R
import fr.m6.m6replay.deeplink.NavigationRequestLauncher
import app.premium.navigation.MobilePremiumSubscriptionFragmentArgs
import app.premium2.PremiumSubscriptionArguments
import toothpick.Toothpick
import toothpick.ktp.delegate.EagerDelegateProvider
import com.obnomex.utils.toothpick.openFragmentScope

/** ParentFragment for Mobile Premium feature */
class MobilePremiumSubscriptionFragment : PremiumSubscriptionFragment() {

    /**
     * Resolved lazily from the fragment's arguments bundle on first access, so it can't be read
     * before arguments are attached.
     */
    private val navArgs by navArgs<MobilePremiumSubscriptionFragmentArgs>()

        /**
         * The flow's arguments, read from the navigation arguments this screen was opened with.
         */
        override val args: PremiumSubscriptionArguments
            get() = navArgs.let {
                // A new PremiumSubscriptionArguments is built on every read of args; the
                // positional order here must match that constructor's parameter order.
                PremiumSubscriptionArguments(it.argOrigin, it.argInitialRequestedOffers, it.argProgramId, it.argMediaId,
                    it.argCallback, it.argLegacyOrigin, it.argInitialScreen)
            }

    private val navigationRequestLauncher by EagerDelegateProvider(NavigationRequestLauncher::class.java)

    private val optionalLabelResourceProvider by EagerDelegateProvider(OptionalLabelResourceProvider::class.java)

    /**
     * Does nothing while the fragment has no context (detached), otherwise opens the settings
     * screen with target "main" and the settings list title.
     */
    fun openSettings() {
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

    /**
     * Shown on the parent fragment manager with no tag, so repeated calls can stack several
     * dialogs.
     */
    override fun showLogoutDialog() {
        LogoutDialogFragment().show(parentFragmentManager, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate; until this injection the eagerly delegated launcher and label
        // provider are unset.
        Toothpick.inject(this, openFragmentScope(this))
    }
}
