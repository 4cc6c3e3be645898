/*
 * Builds a paywall screen by inflating the fragment layout and filling the toolbar, top, bottom
 * and small-logo slots of its AnimatedToolbarLogoView, with the bottom slot supplied by the
 * caller's pagesHolderInflater. At the end of onCreateView, references to the views it needs are
 * kept in a ViewHolder. The setters and the content/loading switches all go through that holder,
 * so they do nothing before onCreateView or after onDestroyView clears it. The help and account
 * buttons forward clicks to the given Callbacks.
 */
package fr.m6.m6replay.feature.freemium.presentation.view

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.ViewAnimator
import fr.m6.tornado.view.setTextAndGoneIfNullOrEmpty
import app.core.extensions.setTextOrHideIfEmpty
import fr.m6.tornado.atoms.tornadoColorTertiary
import hu.welnovik.android.rtlmost.R
import com.obnomex.feature.authentication.presentation.mobile.common.AnimatedToolbarLogoView

class SaltoPremiumOfferPageSkeleton : PremiumOfferPageSkeleton {

    /**
     * Set only at the end of onCreateView and cleared in onDestroyView, so a null value makes
     * every later call a no-op instead of touching detached views.
     */
    internal var holder: ViewHolder? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        pagesHolderInflater: (inflater: LayoutInflater, container: ViewGroup) -> View?,
        callbacks: Callbacks
    ): View {
        val view = inflater.inflate(R.layout.fragment_paywall, container, false)

        val animatedToolbar: AnimatedToolbarLogoView = view.findViewById(R.id.animatedToolbar_paywall)
        // Each slot view is inflated from its own container's context so that container's theme
        // applies. Because attachToRoot is false, the AnimatedToolbarLogoView setters are what add
        // the view.
        val toolbarInflater = LayoutInflater.from(animatedToolbar.toolbarContainer.context)
        val toolbarView = toolbarInflater.inflate(R.layout.view_paywall_toolbar, animatedToolbar.toolbarContainer, false)
        animatedToolbar.setToolbarContentOrHide(toolbarView)

        val topInflater = LayoutInflater.from(animatedToolbar.topContainer.context)
        val topContainerView = topInflater.inflate(R.layout.view_paywall_top, animatedToolbar.topContainer, false)
        animatedToolbar.setTopContent(topContainerView)

        val bottomInflater = LayoutInflater.from(animatedToolbar.bottomContainer.context)
        // The lambda may return null, and in that case the non-null assertion throws before any
        // slot is set.
        val bottomContainerView = pagesHolderInflater(bottomInflater, animatedToolbar.bottomContainer)!!
        val tertiaryColor = bottomContainerView.context.theme.tornadoColorTertiary()
        // mutate() keeps the tint on this view's drawable from reaching other views that share its
        // state. SRC_IN keeps the drawable's shape and alpha but replaces its colour. A view with
        // no background is left as is.
        bottomContainerView.background?.mutate()?.let { tintedDrawable ->
            tintedDrawable.setColorFilter(tertiaryColor, PorterDuff.Mode.SRC_IN)
        }
        animatedToolbar.setBottomContent(bottomContainerView)

        val logoInflater = LayoutInflater.from(animatedToolbar.smallLogoContainer.context)
        val logoView = logoInflater.inflate(R.layout.view_paywall_logo, animatedToolbar.smallLogoContainer, false)
        animatedToolbar.setSmallContentOrHide(logoView)

        // Built only after every slot is set, because the ViewHolder looks up the buttons in the
        // toolbar container and the title in the top container.
        val holder = ViewHolder(view, animatedToolbar.toolbarContainer, animatedToolbar.topContainer)
        holder.helpAction.setOnClickListener { callbacks.onHelpClicked() }
        holder.accountAction.setOnClickListener { callbacks.onAccountClicked() }
        // Toolbar background starts fully transparent (alpha 0)
        holder.toolbarContainer.background?.mutate()?.let { tintedDrawable ->
            tintedDrawable.alpha = 0
        }
        this.holder = holder

        return view
    }

    override fun onDestroyView() {
        this.holder = null
    }

    override fun setHeaderContent(title: String?, ixvirixText: String?, imageUrl: String?, fallbackImageRes: Int?, showSkipCross: Boolean) {
        holder?.titleTextView?.setTextOrHideIfEmpty(ixvirixText)
    }

    override fun setAccountButtonText(accountText: String?) {
        holder?.accountAction?.setTextAndGoneIfNullOrEmpty(accountText)
    }

    override fun showContent() {
        // Indexes 0 and 1 must match the child order of viewAnimator_paywall in the layout.
        holder?.viewAnimator?.displayedChild = 0
    }

    override fun showLoading() {
        holder?.viewAnimator?.displayedChild = 1
    }

    /**
     * Resolves views from three separate roots, so each ID must exist under the root it is looked
     * up from, or the non-null field gets null at runtime.
     */
    internal class ViewHolder(view: View, val toolbarContainer: View, topContainer: View) {
        val viewAnimator: ViewAnimator = view.findViewById(R.id.viewAnimator_paywall)
        val titleTextView: TextView = topContainer.findViewById(R.id.textView_paywallTop_ixvirixText)
        val helpAction: Button = toolbarContainer.findViewById(R.id.textView_paywallToolbar_help)
        val accountAction: Button = toolbarContainer.findViewById(R.id.textView_paywallToolbar_accountAction)
    }

    companion object {
    }
}
