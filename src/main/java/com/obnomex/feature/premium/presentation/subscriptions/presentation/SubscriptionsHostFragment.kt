/*
 * A navigation host that runs the my_subscriptions_graph in its own child container and answers
 * the subscription screens' requests to start the subscription flow, return an account result or
 * open authentication. Fields are filled by Toothpick in onCreate, so the injected launcher is
 * usable only from then on. Account results go back by popping this host's back stack and then
 * setting a FragmentResult on the fragment-scoped FragmentResultViewModel. Authentication is
 * opened as a navigation action within the same graph.
 */
package com.obnomex.feature.premium.presentation.subscriptions.presentation

import account.AccountDirections
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import callback.AccountResultReceiver
import callback.SubscriptionFlowLauncher
import com.obnomex.component.layout.domain.core.model.Target
import com.obnomex.component.navigation.presentation.NavigationRequest
import fr.m6.m6replay.deeplink.NavigationRequestLauncher
import com.obnomex.component.navigation.presentation.defaultTargetRequest
import com.obnomex.feature.authentication.presentation.common.AccountAuthenticationOrigin
import com.obnomex.feature.authentication.presentation.common.AccountChildCallback
import com.obnomex.feature.authentication.presentation.mobile.common.AccountInitialScreen
import com.obnomex.feature.form.domain.model.ArgsFields
import com.obnomex.feature.premium.presentation.subscription.PremiumChildCallback
import com.obnomex.feature.premium.presentation.subscription.model.PremiumAuthenticationRequestScreen
import fr.m6.m6replay.feature.premium.presentation.subscription.model.SubscriptionFlowCallback
import fr.m6.m6replay.feature.onboarding.FragmentResultViewModel
import host.SubscriptionsHostAdapterProvider
import com.obnomex.utils.toothpick.openFragmentScope
import com.obnomex.utils.toothpick.viewModelFactoryProducer
import hu.welnovik.android.rtlmost.R
import app.onboarding2.FragmentResult
import toothpick.Toothpick
import toothpick.ktp.delegate.inject

class SubscriptionsHostFragment
    : NavHostFragment(),
      SubscriptionsHostAdapterProvider,
      AccountResultReceiver,
      SubscriptionFlowLauncher {

    companion object

    // Filled only by the Toothpick.inject call in onCreate, so it must not be read before that
    // point.
    private val navigationRequestLauncher: NavigationRequestLauncher by inject()

    // Scoped to this fragment and built by the Toothpick-backed factory; returnResult writes its
    // result here.
    private val viewModel: FragmentResultViewModel by viewModels(
        factoryProducer = viewModelFactoryProducer()
    )

    // Destinations are placed through childFragmentManager into the view with id
    // fragment_subscriptionsHost, so that id must exist in the layout inflated by onCreateView.
    override fun createFragmentNavigator() = FragmentNavigator(
        requireContext(),
        childFragmentManager,
        R.id.fragment_subscriptionsHost
    )

    override fun onCreateNavController(navController: NavController) {
        super.onCreateNavController(navController)
        // The graph is set on each nav controller creation, after the base setup in super.
        navController.setGraph(R.navigation.my_subscriptions_graph)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Opens a Toothpick scope tied to this fragment and injects the delegated fields from it.
        Toothpick.inject(this, openFragmentScope(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_subscriptions_host, container, false)

    override fun launchSubscriptionFlow(callback: SubscriptionFlowCallback) {
        // Yields null when there are no arguments or nothing of type Target.App is stored under
        // "THIS_TARGET_ARG".
        val target = arguments?.let { BundleCompat.getParcelable(it, "THIS_TARGET_ARG", Target.App::class.java) }
        // Without a stored target, the default target request is launched instead.
        val navigationRequest: NavigationRequest = target?.let { NavigationRequest.TargetRequest(it) } ?: defaultTargetRequest()
        navigationRequestLauncher.launchNavigationRequest(requireContext(), navigationRequest)
    }

    override fun returnResult(suggestedChannelIdResult: Int, callback: AccountChildCallback) {
        // The result is set only when popping succeeded; if nothing could be popped, popBackStack
        // returns false and no result is delivered.
        if (navController.popBackStack()) {
            viewModel.result.value = FragmentResult(suggestedChannelIdResult)
        }
    }

    override fun navigateToAuthentication(
        origin: AccountAuthenticationOrigin,
        initialScreen: PremiumAuthenticationRequestScreen,
        callback: PremiumChildCallback,
        isAccountPopupShown: Boolean,
        argsFields: ArgsFields,
        canLogin: Boolean
    ) {
        // The when is an expression over an enum, so it must stay exhaustive: a new
        // PremiumAuthenticationRequestScreen constant fails compilation here until it is mapped.
        // The action is always marked fromPremium.
        navController.navigate(
            AccountDirections.toAccount(
                argsFields,
                canLogin,
                when (initialScreen) {
                    PremiumAuthenticationRequestScreen.LOGIN -> AccountInitialScreen.LOGIN
                    PremiumAuthenticationRequestScreen.REGISTER -> AccountInitialScreen.REGISTER
                    PremiumAuthenticationRequestScreen.EMAIL_VALIDATION -> AccountInitialScreen.EMAIL_VALIDATION
                    PremiumAuthenticationRequestScreen.PAIRING -> AccountInitialScreen.PAIRING
                },
                origin = origin,
                fromPremium = true
            )
        )
    }
}
