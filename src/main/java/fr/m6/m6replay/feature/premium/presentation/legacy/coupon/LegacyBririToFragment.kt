/*
 * Shows the coupon screen and passes its work to a BririToView built in onCreate. That view gets
 * the navigation coupon and theme, the scoped view model and a legacy decoration. onCreateView
 * inflates through the decoration. onViewCreated opens a non-cancelable titled dialog, shows
 * loading, and routes state and events to their handlers. It then tracks the opening and copies
 * the delegate's request into the view model, which a successful redemption needs. A host action
 * click redeems the pending coupon at most once.
 */
package fr.m6.m6replay.feature.premium.presentation.legacy.coupon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.navArgs
import com.obnomex.utils.toothpick.scopedInjectedFactoryProducer
import core.BitCodec
import event.EventObserver
import fr.m6.m6replay.feature.premium.presentation.legacy.PremiumSubscriptionFlowLegacyDecoration
import fr.m6.m6replay.fragment.BaseFragment
import hu.welnovik.android.rtlmost.R
import app.bririto.ChildViewCreator
import app.bririto.BririToFragmentArgs
import app.bririto.BririToView
import app.bririto.SearchRequestHandler
import app.bririto.SearchStateHandler
import app.premium.subscription.PremiumActionListener

class LegacyBririToFragment : BaseFragment(), PremiumActionListener {

    private val args: BririToFragmentArgs by navArgs()
    private lateinit var delegate : BririToView
    private val viewModel: BririToViewModel by viewModels(factoryProducer = scopedInjectedFactoryProducer())
    override fun onActionClicked() {
        // The coupon is taken and cleared before the check, so it is dropped even when nothing is
        // sent: with a pending coupon and no connection, pendingCoupon becomes null and no request
        // goes out.
        var coupon = delegate.viewModel.pendingCoupon
        delegate.viewModel.pendingCoupon = null
        if(delegate.viewModel.gigyaManager.isConnected() && coupon != null) {
            delegate.viewModel.consumeCoupon(coupon)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val decoration = PremiumSubscriptionFlowLegacyDecoration()
        delegate = BririToView(this, args.coupon, args.theme, viewModel, decoration)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The decoration wraps the screen content, which ChildViewCreator builds from the
        // delegate.
        return delegate.decoration.inflateView(inflater,container,ChildViewCreator(delegate),BitCodec())
    }

    override fun onDestroyView() {
        // Releases the view holder so the delegate keeps no views past the view's lifetime.
        delegate.viewHolder = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val message = view.context.getString(R.string.freemium_coupon_title)
        // Non-cancelable, so back or an outside tap cannot dismiss the dialog.
        delegate.decoration.showDialog(null,message,null,null,delegate.theme?.color, cancelable = false)
        delegate.showLoading()
        // Both observers use viewLifecycleOwner, so they detach when the view is destroyed and
        // reattach on the next onViewCreated.
        delegate.viewModel.state.observe(delegate.fragment.viewLifecycleOwner,Observer(SearchStateHandler(delegate)))
        delegate.viewModel.events.observe(delegate.fragment.viewLifecycleOwner, EventObserver(SearchRequestHandler(delegate)))
        delegate.viewModel.taggingPlan.trackCouponOpened()
        // Must be set before any successful coupon result, because the view model reads its
        // lateinit request when it builds Success.
        delegate.viewModel.request = delegate.request
    }
}
