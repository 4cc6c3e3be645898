/*
 * Hosts the premium confirmation screen in the legacy subscription flow by handing each lifecycle
 * step to a PremiumConfirmationFragmentDelegate. The delegate is built in onCreate from the
 * navigation arguments, the injected view model and a legacy decoration, so every later callback
 * relies on onCreate having run first. Account results from the flow listener go straight to the
 * same delegate.
 */
package fr.m6.m6replay.feature.freemium.presentation.legacy.confirmation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import fr.m6.m6replay.feature.freemium.presentation.legacy.PremiumSubscriptionFlowLegacyDecoration
import fr.m6.m6replay.feature.premium.presentation.confirmation.PremiumConfirmationFragmentDelegate
import fr.m6.m6replay.feature.premium.presentation.subscription.confirmation.PremiumConfirmationViewModel
import fr.m6.m6replay.feature.premium.presentation.parent.PremiumSubscriptionFlowAccountListener
import fr.m6.m6replay.common.inject.injectedViewModels

class LegacyPremiumConfirmationFragment : Fragment(), PremiumSubscriptionFlowAccountListener {
    private val args by navArgs<LegacyPremiumConfirmationFragmentArgs>()

    private val viewModel by injectedViewModels<PremiumConfirmationViewModel>()
    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var delegate: PremiumConfirmationFragmentDelegate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Building the delegate reads args and viewModel, which resolve lazily on first access, so
        // the fragment's arguments must already hold params.
        delegate = PremiumConfirmationFragmentDelegate(
            this,
            args.params,
            viewModel,
            PremiumSubscriptionFlowLegacyDecoration()
        )

        delegate.onCreate()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return delegate.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        // The delegate is told first, while the fragment's view still exists, and the base class
        // runs afterwards.
        delegate.onDestroyView()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        delegate.onViewCreated(view, savedInstanceState)
    }

    override fun onAccountResult() {
        delegate.onAccountResult()
    }
}
