/*
 * Shows the coupon entry step of the premium subscription flow by passing the fragment's view
 * lifecycle callbacks and the account result on to a BririToFragmentDelegate. The delegate is
 * built in onCreate from the coupon request and theme navigation arguments, the injected view
 * model and a legacy decoration. It must therefore exist before onCreateView, onViewCreated,
 * onDestroyView or onAccountResult runs.
 */
package fr.m6.m6replay.feature.freemium.presentation.legacy.coupon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.navArgs

import fr.m6.m6replay.common.inject.injectedViewModels
import fr.m6.m6replay.feature.freemium.presentation.coupon.BririToFragmentDelegate
import fr.m6.m6replay.feature.freemium.presentation.coupon.BririToViewModel
import fr.m6.m6replay.feature.freemium.presentation.legacy.PremiumSubscriptionFlowLegacyDecoration
import fr.m6.m6replay.feature.premium.presentation.parent.PremiumSubscriptionFlowAccountListener
import fr.m6.m6replay.fragment.BaseFragment

class LegacyBririToFragment : BaseFragment(), PremiumSubscriptionFlowAccountListener {

    private val args: LegacyBririToFragmentArgs by navArgs()
    private val viewModel: BririToViewModel by injectedViewModels()

    /**
     * Stays unset until onCreate, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var delegate: BririToFragmentDelegate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        delegate = BririToFragmentDelegate(
            this,
            args.argRequest,
            args.argTheme,
            viewModel,
            PremiumSubscriptionFlowLegacyDecoration()
        )
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? {
        return delegate.onCreateView(inflater, parent)
    }

    override fun onDestroyView() {
        // The delegate releases its view state before the base class finishes destroying the view.
        delegate.onDestroyView()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The delegate gets the view only after the base class has handled it.
        delegate.onViewCreated(view)
    }

    override fun onAccountResult() {
        delegate.onAccountResult()
    }
}
