package fr.m6.m6replay.feature.premium.presentation

import account.AccountFragmentArgs
import account.args.PremiumSubscriptionNavDirections
import accountv4.AccountV4FragmentArgs
import android.content.Context
import android.os.Bundle
import com.google.android.exoplayer2.util.Assertions
import com.obnomex.feature.form.domain.model.ArgsFields
import fr.m6.m6replay.feature.account.AccountCallback
import fr.m6.m6replay.feature.account.fragment.AccountFragment.Screen
import fr.m6.m6replay.feature.onboarding.OnBoardingFragmentCallback.AccountScreen
import fr.m6.m6replay.feature.onboarding.model.OnBoardingChildCallback
import fr.m6.m6replay.feature.premium.domain.offer.model.InitialRequestedOffers
import com.obnomex.feature.premium.domain.subscription.model.PremiumSubscriptionOrigin
import fr.m6.m6replay.feature.premium.presentation.subscription.model.SubscriptionFlowCallback
import fr.m6.m6replay.feature.premium.presentation.subscription.parent.PremiumSubscriptionInitialScreen
import fr.m6.m6replay.fragment.account.AccountFragment.Screen as LegacyScreen
import fr.m6.m6replay.util.Origin
import app.resources4.NavigationGraphIds
import app.resources4.ViewIds
import javax.inject.Inject
import navigation.NavController
import app.onboarding2.OnBoardingNavigator
import elsarix.PayWallFragmentArgs
import elsarix.PayWallFragmentDirections
import fr.m6.m6replay.feature.freemium.presentation.view.PremiumSubscriptionFragmentArgs
import app.premium.navigation.PremiumSubscriptionFragmentDirections

/**
 * Picks onboarding navigation targets from the current destination. The Context is read only for
 * resources, which decide between the two account screen variants.
 */
class MobileOnBoardingNavigator
@Inject
constructor(private val context: Context) : OnBoardingNavigator {

    override fun navigateToOnBoardingChild(
        navController: NavController,
        callback: OnBoardingChildCallback?
    ) {
        navigateTo(navController, ViewIds.payWallFragment, PayWallFragmentArgs(callback).toBundle())
    }

    override fun navigateToPremiumSubscription(
        navController: NavController,
        initialRequestedOffers: InitialRequestedOffers,
        programId: Long,
        mediaId: String?,
        callback: SubscriptionFlowCallback?,
        origin: Origin,
        initialScreen: PremiumSubscriptionInitialScreen,
        legacyOrigin: String?
    ) {
        val destinationId = navController.currentDestination?.id

        // There is no else branch, so any other current destination makes this call do nothing.
        when {
            // Coming from PayWall
            destinationId == ViewIds.payWallFragment -> {
                navController.navigate(
                    PayWallFragmentDirections.actionPayWallFragmentToPremiumSubscriptionFragment(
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
            // Coming from account
            destinationId == ViewIds.accountFragment
                && !navController.popBackStack(ViewIds.premiumSubscriptionFragment, false) -> {
                // This runs only when the account screen is current and no subscription screen is
                // on the back stack. If one is, popBackStack has already returned to it, keeping
                // it, and no branch runs.
                navController.navigate(
                    PremiumSubscriptionNavDirections
                        .actionAccountFragmentToPremiumSubscriptionFragment(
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
                // A null destination means no graph is set yet, so the host graph is installed
                // with the subscription screen as its start.
                navigateTo(
                    navController,
                    ViewIds.premiumSubscriptionFragment,
                    PremiumSubscriptionFragmentArgs(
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

    override fun navigateToAccount(
        navController: NavController,
        initialScreen: AccountScreen,
        skippable: Boolean,
        quitIfNotLogged: Boolean,
        requestCode: Int,
        callback: AccountCallback?,
        fields: ArgsFields?,
        hasSubscriptionConfirmed: Boolean
    ) {
        val currentDestinationId = navController.currentDestination?.id
        when {
            // Standalone
            currentDestinationId == null -> {
                // isTornadoAccountEnabled chooses between AccountFragment and AccountV4. The V4 arguments take
                // neither fields nor hasSubscriptionConfirmed, so both are dropped on that path.
                if (Assertions.isTornadoAccountEnabled(context.resources)) {
                    navigateTo(
                        navController,
                        ViewIds.accountFragment,
                        AccountFragmentArgs(
                            -1,
                            fields,
                            hasSubscriptionConfirmed,
                            initialScreen.toAccountScreen(),
                            skippable,
                            quitIfNotLogged,
                            requestCode,
                            callback
                        ).toBundle()
                    )
                } else {
                    navigateTo(
                        navController,
                        ViewIds.accountFragmentV4,
                        AccountV4FragmentArgs(
                            -1,
                            initialScreen.toLegacyAccountScreen(),
                            skippable,
                            quitIfNotLogged,
                            requestCode,
                            callback
                        ).toBundle()
                    )
                }
            }
            // Coming from PayWall
            currentDestinationId == ViewIds.payWallFragment -> {
                // From the paywall, the caller's skippable, quitIfNotLogged and requestCode are
                // not forwarded. False, false and 0 are always passed instead.
                val directions = if (Assertions.isTornadoAccountEnabled(context.resources)) {
                    PayWallFragmentDirections.actionPayWallFragmentToAccountFragment(
                        -1,
                        fields,
                        hasSubscriptionConfirmed,
                        initialScreen.toAccountScreen(),
                        false,
                        false,
                        0,
                        callback
                    )
                } else {
                    PayWallFragmentDirections.actionPayWallFragmentToAccountFragmentV4(
                        -1,
                        initialScreen.toLegacyAccountScreen(),
                        false,
                        false,
                        0,
                        callback
                    )
                }
                navController.navigate(directions)
            }
            // Coming from Subscription
            currentDestinationId == ViewIds.premiumSubscriptionFragment
                && !navController.popBackStack(ViewIds.accountFragment, false) -> {
                // This runs only when no account screen is on the back stack. If one is,
                // popBackStack has already returned to it and no new screen is pushed.
                val directions = if (Assertions.isTornadoAccountEnabled(context.resources)) {
                    PremiumSubscriptionFragmentDirections
                        .actionPremiumSubscriptionFragmentToAccountFragment(
                            -1,
                            fields,
                            hasSubscriptionConfirmed,
                            initialScreen.toAccountScreen(),
                            skippable,
                            quitIfNotLogged,
                            requestCode,
                            callback
                        )
                } else {
                    PremiumSubscriptionFragmentDirections
                        .actionPremiumSubscriptionFragmentToAccountFragmentV4(
                            -1,
                            initialScreen.toLegacyAccountScreen(),
                            skippable,
                            quitIfNotLogged,
                            requestCode,
                            callback
                        )
                }
                navController.navigate(directions)
            }
            else -> {
                // do nothing
            }
        }
    }

    // Inflates a fresh onboarding_host_graph on every call. It makes destinationId the start
    // destination and hands args to that start destination.
    private fun navigateTo(navController: NavController, destinationId: Int, args: Bundle) {
        val inflater = navController.navInflater
        val graph = inflater.inflate(NavigationGraphIds.onboarding_host_graph)
        graph.setStartDestination(destinationId)
        navController.setGraph(graph, args)
    }

    // This when is exhaustive, so a new AccountScreen value will not compile until it is mapped
    // here and in toLegacyAccountScreen.
    private fun AccountScreen.toAccountScreen() = when (this) {
        AccountScreen.LOGIN -> Screen.LOGIN
        AccountScreen.REGISTER -> Screen.REGISTER
    }

    private fun AccountScreen.toLegacyAccountScreen() = when (this) {
        AccountScreen.LOGIN -> LegacyScreen.LOGIN
        AccountScreen.REGISTER -> LegacyScreen.REGISTER
    }

    // Only the exact string "download_origin" maps to DOWNLOAD. Null, "Download" or any other
    // value yields ON_BOARDING.
    private fun toOrigin(legacyOrigin: String?): PremiumSubscriptionOrigin {
        return PremiumSubscriptionOrigin.DOWNLOAD.takeIf { legacyOrigin == "download_origin" }
            ?: PremiumSubscriptionOrigin.ON_BOARDING
    }
}
