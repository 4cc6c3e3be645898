/*
 * Routes onboarding flows to the paywall, premium subscription and account screens through a
 * NavController, choosing the navigation style from the current destination's id. With no current
 * destination, navigateTo inflates the onboarding host graph, makes the requested screen its start
 * destination and installs it with the arguments. From the paywall, or from the other flow's
 * fragment, a graph action is used instead. Arguments are built as bundles from the generated args
 * classes, with the legacy origin string and the account screen and callback types converted by
 * private mappers. The class holds no state, so one instance can serve any number of calls.
 */
package fr.m6.m6replay.feature.premium.presentation

import account.AccountFragmentArgs
import account.args.PremiumSubscriptionNavDirections
import android.os.Bundle
import com.obnomex.feature.form.domain.model.ArgsFields
import fr.m6.m6replay.feature.account.AccountCallback
import com.obnomex.feature.authentication.presentation.common.AccountChildCallback
import com.obnomex.feature.authentication.presentation.mobile.common.AccountInitialScreen
import fr.m6.m6replay.feature.onboarding.OnBoardingFragmentCallback.AccountScreen
import fr.m6.m6replay.feature.onboarding.model.OnBoardingChildCallback
import fr.m6.m6replay.feature.premium.domain.offer.model.InitialRequestedOffers
import com.obnomex.feature.premium.domain.subscription.model.PremiumSubscriptionOrigin
import fr.m6.m6replay.feature.premium.presentation.subscription.model.SubscriptionFlowCallback
import fr.m6.m6replay.feature.premium.presentation.subscription.parent.PremiumSubscriptionInitialScreen
import fr.m6.m6replay.util.Origin
import app.resources4.NavigationGraphIds
import app.resources4.ViewIds
import javax.inject.Inject
import androidx.navigation.NavController
import app.onboarding2.OnBoardingNavigator
import app.premium.navigation.MobilePremiumSubscriptionFragmentArgs
import androidx.core.os.bundleOf

/**
 * Picks onboarding navigation targets from the current destination.
 */
class MobileOnBoardingNavigator
@Inject
constructor() : OnBoardingNavigator {

    // Always installs a fresh graph starting at the paywall, whatever the current destination,
    // passing the callback under the "argCallback" key.
    override fun navigateToOnBoardingChild(
        navController: NavController,
        callback: OnBoardingChildCallback
    ) {
        navigateTo(navController, ViewIds.payWallFragment, bundleOf("argCallback" to callback))
    }

    override fun navigateToPremiumSubscription(
        navController: NavController,
        initialRequestedOffers: InitialRequestedOffers,
        programId: Long,
        mediaId: String?,
        callback: SubscriptionFlowCallback?,
        origin: Origin,
        initialScreen: PremiumSubscriptionInitialScreen,
        legacyOrigin: String
    ) {
        // currentDestination is null before any graph has been set, which is what the standalone
        // branch below relies on.
        val destinationId = navController.currentDestination?.id

        // There is no else branch, so any other destination gets no navigation at all. Because of
        // the && short-circuit, popBackStack runs only when the current destination is the account
        // screen.
        when {
            // Coming from PayWall
            destinationId == ViewIds.payWallFragment -> {
                // The same seven arguments are passed in every branch; only the way of reaching
                // the subscription fragment differs.
                navController.navigate(
                    ViewIds.action_payWallFragment_to_premiumSubscriptionFragment,
                    MobilePremiumSubscriptionFragmentArgs(
                        toOrigin(legacyOrigin),
                        initialRequestedOffers,
                        initialScreen,
                        programId,
                        mediaId,
                        callback,
                        origin
                    ).toBundle()
                )
            }
            // Coming from account
            destinationId == ViewIds.accountFragment
                && !navController.popBackStack(ViewIds.premiumSubscriptionFragment, false) -> {
                // Reached only when popBackStack found no subscription fragment to return to. When
                // it did find one, the pop itself goes back to that existing fragment (inclusive =
                // false keeps it), and these new arguments are never delivered.
                navController.navigate(
                    PremiumSubscriptionNavDirections
                        .ActionAccountFragmentToPremiumSubscriptionFragment(
                            toOrigin(legacyOrigin),
                            initialRequestedOffers,
                            initialScreen,
                            programId,
                            mediaId,
                            callback,
                            origin
                        )
                )
            }
            // Standalone
            destinationId == null -> {
                // The args bundle becomes the start destination's arguments through navigateTo.
                navigateTo(
                    navController,
                    ViewIds.premiumSubscriptionFragment,
                    MobilePremiumSubscriptionFragmentArgs(
                        toOrigin(legacyOrigin),
                        initialRequestedOffers,
                        initialScreen,
                        programId,
                        mediaId,
                        callback,
                        origin
                    ).toBundle()
                )
            }
        }
    }

    /**
     * Every account screen is the one sign-in host, AccountFragment, started on the requested
     * screen with the offer's fields and the callback to run once signed in.
     */
    override fun navigateToAccount(
        navController: NavController,
        initialScreen: AccountScreen,
        showBackButton: Boolean,
        isModal: Boolean,
        requestCode: Int,
        callback: AccountCallback,
        fields: ArgsFields?,
        clearBackStack: Boolean
    ) {
        // A null fields value becomes an ArgsFields holding an empty list, so the account screen
        // always receives offer fields.
        val args = AccountFragmentArgs(
            argInitialScreen = initialScreen.toAccountScreen(),
            argOfferFields = fields ?: ArgsFields(emptyList()),
            argChildCallback = callback.toAccountChildCallback(),
            argRequestCode = requestCode
        ).toBundle()
        val currentDestinationId = navController.currentDestination?.id
        when {
            // Standalone
            currentDestinationId == null -> navigateTo(navController, ViewIds.accountFragment, args)
            // Coming from PayWall
            currentDestinationId == ViewIds.payWallFragment ->
                navController.navigate(ViewIds.action_payWallFragment_to_accountFragment, args)
            // Coming from Subscription
            currentDestinationId == ViewIds.premiumSubscriptionFragment
                && !navController.popBackStack(ViewIds.accountFragment, false) -> {
                // Mirrors the subscription branch: an account fragment already in the back stack
                // is popped back to and reused, and only otherwise is a new one pushed with these
                // args.
                navController.navigate(ViewIds.action_premiumSubscriptionFragment_to_accountFragment, args)
            }
            else -> {
                // do nothing
            }
        }
    }

    // setGraph replaces the controller's current graph. The chosen destination therefore becomes
    // the root, and args are delivered to it as its start arguments.
    private fun navigateTo(navController: NavController, destinationId: Int, args: Bundle) {
        val inflater = navController.navInflater
        val graph = inflater.inflate(NavigationGraphIds.onboarding_host_graph)
        graph.setStartDestination(destinationId)
        navController.setGraph(graph, args)
    }

    // This when is exhaustive, so a new AccountScreen value will not compile until it is mapped
    // here.
    private fun AccountScreen.toAccountScreen() = when (this) {
        AccountScreen.LOGIN -> AccountInitialScreen.LOGIN
        AccountScreen.REGISTER -> AccountInitialScreen.REGISTER
    }

    // Each callback subtype maps to the child callback of the same kind, carrying over its uri or
    // navigation request unchanged.
    private fun AccountCallback.toAccountChildCallback() = when (this) {
        is AccountCallback.Uri -> AccountChildCallback.Uri(uri)
        is AccountCallback.NavigationRequest -> AccountChildCallback.NavigationRequest(navigationRequest)
    }

    private fun toOrigin(legacyOrigin: String): PremiumSubscriptionOrigin {
        // The match is exact: "download_origin" gives DOWNLOAD, while any other string, such as
        // "Download_origin", falls back to ON_BOARDING.
        return PremiumSubscriptionOrigin.DOWNLOAD.takeIf { legacyOrigin == "download_origin" }
            ?: PremiumSubscriptionOrigin.ON_BOARDING
    }
}
