/*
 * Builds the failure screen shown inside an SsoFragment: it inflates the layout, keeps the views
 * in a ViewHolder from onCreateView until onDestroyView, and fills the message texts with the app
 * display name. Taps on the close cross and the more-info text are forwarded to the presenter's
 * mRouter. The presenter is built from the Operator stored under "ARG_OPERATOR" and calls back
 * setOperatorLogo, which does nothing once the view is gone.
 */
package fr.m6.m6replay.feature.sso.presentation.failure

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import hu.welnovik.android.rtlmost.R
import tracking.Tracker as TiRouter
import fr.m6.m6replay.drawable.BundleDrawable
import fr.m6.m6replay.feature.sso.data.model.Operator
import fr.m6.m6replay.feature.sso.presentation.SsoLoadingFragment as SsoChildFragment
import fr.m6.m6replay.feature.sso.presentation.SsoFragment

import com.obnomex.utils.toothpick.openFragmentScope
import mvp.Presenter

class SsoFailureFragment : SsoChildFragment<SsoFailurePresenter, SsoFailurePresenter.View, SsoFailurePresenter.Router>(), SsoFailurePresenter.View {
    /**
     * Keeps the looked-up views so callbacks need no repeated findViewById; every field is
     * lateinit and is set in onCreateView before any use.
     */
    class ViewHolder {
        lateinit var closeImageView: ImageView
        lateinit var operatorImageView: ImageView
        lateinit var ssoTextView: TextView
        lateinit var moreInfoView: TextView
    }

    /**
     * Non-null only while the view hierarchy exists, so presenter callbacks arriving after
     * onDestroyView can be ignored.
     */
    var mViewHolder: ViewHolder? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.sso_failure_fragment, container, false)

        // Create holder
        val viewHolder = ViewHolder()
        mViewHolder = viewHolder
        viewHolder!!.closeImageView = view.findViewById(R.id.skip_cross) as ImageView
        viewHolder!!.operatorImageView = view.findViewById(R.id.operator_logo) as ImageView
        viewHolder!!.ssoTextView = view.findViewById(R.id.sso_purchase_text) as TextView
        viewHolder!!.moreInfoView = view.findViewById(R.id.more_info) as TextView

        // Bind listeners
        viewHolder!!.closeImageView!!.setOnClickListener {
            (delegate.presenter as SsoFailurePresenter).mRouter?.let {
                it.closeFailure()
            }
        }
        // Both strings are format resources whose one argument is the app display name.
        viewHolder!!.ssoTextView!!.text = getString(R.string.sso_failurePurchaseInApp_message,
                getString(R.string.all_appDisplayName))
        viewHolder!!.moreInfoView!!.text = getString(R.string.sso_failureInAppMoreInfo_action,
                getString(R.string.all_appDisplayName))
        viewHolder!!.moreInfoView!!.setOnClickListener {
            (delegate.presenter as SsoFailurePresenter).mRouter?.let {
                it.openFailureMoreInfo()
            }
        }
        return view
    }

    override fun onDestroyView() {
        // Cleared before super so the holder drops the destroyed views and later setOperatorLogo
        // calls become no-ops.
        mViewHolder = null
        super.onDestroyView()
    }

    override fun createPresenter(): Presenter {
        // The arguments bundle must be set, or the !! throws; a missing "ARG_OPERATOR" key yields
        // a null Operator.
        return SsoFailurePresenter(openFragmentScope(this).rootScope, arguments!!.getParcelable<Operator>("ARG_OPERATOR"))
    }

    override fun createTracker(): TiRouter {
        // Throws ClassCastException unless the parent fragment is an SsoFragment.
        return (parentFragment as SsoFragment).tracker as SsoFailurePresenter.Router
    }

    // View methods
    override fun setOperatorLogo(logoUrl: String) {
        if (mViewHolder != null) {
            // Wraps the logo URL as the path of a BundleDrawable built with the fragment's
            // context.
            mViewHolder!!.operatorImageView!!.setImageDrawable(BundleDrawable.BundleDrawableBuilder(requireContext()).apply { path = logoUrl }.build())
        }
    }
}
