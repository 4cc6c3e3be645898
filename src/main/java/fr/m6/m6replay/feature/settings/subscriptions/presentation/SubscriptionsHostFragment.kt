/*
 * Hosts the subscriptions navigation graph in a NavHostFragment, under a toolbar whose title is
 * picked by a boolean resource. newInstance stores the back-button flag, the toolbar flag and a
 * target in the arguments. The two flags are read lazily while the view is built, and the target
 * is read when navigateToTarget runs. Dependencies are injected in onCreate, so the navigation
 * launcher can be used only after that. onCreate and onCreateView are wrapped in New Relic trace
 * calls.
 */
package fr.m6.m6replay.feature.settings.subscriptions.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import navigation.defaultNavigationRequest
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.Navigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment

import com.obnomex.component.layout.model.Target
import com.obnomex.component.navigation.presentation.NavigationRequest
import com.obnomex.utils.toothpick.openFragmentScope
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine

import fr.m6.m6replay.feature.premium.presentation.subscription.model.SubscriptionFlowCallback

import hu.welnovik.android.rtlmost.R

import fr.m6.m6replay.deeplink.NavigationRequestLauncher

import subscriptionflow.SubscriptionFlowHost

import toothpick.Toothpick
import toothpick.ktp.delegate.inject

import app.ui.ToolbarUtils

@Instrumented
class SubscriptionsHostFragment :
    NavHostFragment(),
    SubscriptionFlowHost,
    TraceFieldInterface {
    /**
     * Filled by the Toothpick.inject call in onCreate and unusable before it.
     */
    private val navigationRequestLauncher: NavigationRequestLauncher by inject()

    /**
     * Read once on first access. requireArguments throws if the fragment has no arguments, and a
     * missing key yields false.
     */
    private val showBackButton by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().getBoolean("SHOW_BACK_BUTTON_ARG", false)
    }
    private val showToolbar by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().getBoolean("SHOW_TOOLBAR_ARG", false)
    }

    // Trace handed over by the New Relic agent
    private var _nr_trace: Trace? = null

    override fun _nr_setTrace(trace: Trace) {
        _nr_trace = trace
    }

    /**
     * The launch uses requireContext, so the fragment must be attached when this is called.
     */
    override fun navigateToTarget(callback: SubscriptionFlowCallback) {
        // When the arguments are null or hold no THIS_TARGET_ARG target, the request from defaultNavigationRequest()
        // is used instead.
        navigationRequestLauncher.launchNavigationRequest(
            requireContext(),
            arguments?.getParcelable<Target.App>("THIS_TARGET_ARG")?.let { NavigationRequest.TargetRequest(it) } ?: defaultNavigationRequest()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        TraceMachine.startTracing("SubscriptionsHostFragment")
        try {
            TraceMachine.enterMethod(null, "SubscriptionsHostFragment#onCreate", null)
        } catch (e: NoSuchFieldError) {
            // Tracing is optional
        }
        super.onCreate(savedInstanceState)
        // Injection runs after super.onCreate and before tracing ends, opening a scope tied to
        // this fragment.
        Toothpick.inject(this, openFragmentScope(this))
        TraceMachine.exitMethod()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        try {
            TraceMachine.enterMethod(null, "SubscriptionsHostFragment#onCreateView", null)
        } catch (e: NoSuchFieldError) {
            // Tracing is optional
        }
        // Inflated without attaching to the container, because the caller attaches the returned
        // view.
        val view = inflater.inflate(R.layout.fragment_subscriptions_host, container, false)

        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        ToolbarUtils.setupToolbarWithActivity(
            toolbar,
            requireActivity(),
            getString(
                if (resources.getBoolean(R.bool.has_incremental_offers)) {
                    R.string.subscriptions_single_title
                } else {
                    R.string.subscriptions_multiple_title
                }
            ),
            null,
            showBackButton,
            showToolbar
        )

        TraceMachine.exitMethod()
        return view
    }

    override fun onCreateNavController(navController: NavController) {
        super.onCreateNavController(navController)
        navController.also {
            // Installs my_subscriptions_graph with null start arguments each time a controller is
            // created.
            it.setGraph(it.navInflater.inflate(R.navigation.my_subscriptions_graph), null)
        }
    }

    override fun createFragmentNavigator(): Navigator<out FragmentNavigator.Destination> {
        // Destinations are added through the child fragment manager into the view with id
        // R.id.fragment.
        return FragmentNavigator(requireContext(), childFragmentManager, R.id.fragment)
    }

    companion object {
        /**
         * The target goes in under THIS_TARGET_ARG, the key navigateToTarget reads back, and the
         * two flags go in under the keys read by the lazy properties.
         */
        fun newInstance(showBackButton: Boolean, showToolbar: Boolean, target: Target.App) = SubscriptionsHostFragment().apply {
            arguments = Bundle().apply {
                putBoolean("SHOW_BACK_BUTTON_ARG", showBackButton)
                putBoolean("SHOW_TOOLBAR_ARG", showToolbar)
                putParcelable("THIS_TARGET_ARG", target)
            }
        }
    }
}
