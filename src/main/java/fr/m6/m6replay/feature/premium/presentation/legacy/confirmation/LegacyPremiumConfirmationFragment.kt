/*
 * Hosts a premium confirmation screen and hands all of its work to a presenter built in onCreate
 * from the navigation params, the scoped view model and a legacy flow decoration. Each later
 * callback goes through that lateinit presenter, so onCreate must run before any of them. The
 * presenter's retry action fires once at creation, before any view exists. The presenter then
 * inflates the view, starts observing the view model once the view exists, and has its binding
 * dropped when the view goes away. Action clicks from the host turn into confirm clicks.
 */
package fr.m6.m6replay.feature.premium.presentation.legacy.confirmation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.obnomex.utils.toothpick.scopedInjectedFactoryProducer
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine
import app.premium3.PremiumConfirmationPresenter
import fr.m6.m6replay.feature.premium.presentation.legacy.PremiumSubscriptionFlowLegacyDecoration
import fr.m6.m6replay.feature.premium.presentation.subscription.confirmation.PremiumConfirmationViewModel
import app.premium3.PremiumConfirmationFragmentArgs
import app.premium.subscription.PremiumActionListener

@Instrumented
class LegacyPremiumConfirmationFragment : Fragment(), TraceFieldInterface, PremiumActionListener {

    private val args: PremiumConfirmationFragmentArgs by navArgs()
    private val viewModel: PremiumConfirmationViewModel by viewModels(factoryProducer = scopedInjectedFactoryProducer())
    private lateinit var delegate: PremiumConfirmationPresenter

    override fun _nr_setTrace(trace: Trace?) {
        // Methods are traced without a parent trace, so the handle is not kept
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        TraceMachine.startTracing("LegacyPremiumConfirmationFragment")
        // The trace started on the line above is the root; a null parent here and in onCreateView
        // means every method trace hangs off it, and each enterMethod is paired with exitMethod.
        TraceMachine.enterMethod(null, "LegacyPremiumConfirmationFragment#onCreate", null)
        super.onCreate(savedInstanceState)
        val decoration = PremiumSubscriptionFlowLegacyDecoration()
        // Assigns the lateinit presenter; onCreateView, onViewCreated, onDestroyView and
        // onActionClicked all read it, so reaching them without onCreate would throw.
        delegate = PremiumConfirmationPresenter(this, args.params, viewModel, decoration)
        delegate.onRetryClicked()
        TraceMachine.exitMethod()
    }

    override fun onDestroyView() {
        // Cleared before super so the presenter stops holding views of a destroyed hierarchy while
        // the fragment itself lives on.
        delegate.binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observation starts only once the view exists, so updates always have a view to render
        // into.
        delegate.observeViewModel(view)
    }

    override fun onActionClicked() {
        delegate.onConfirmClicked()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // No startTracing here; this method trace relies on the root trace opened in onCreate.
        TraceMachine.enterMethod(null, "LegacyPremiumConfirmationFragment#onCreateView", null)
        val view = delegate.onCreateView(inflater, container)
        TraceMachine.exitMethod()
        return view
    }

}
