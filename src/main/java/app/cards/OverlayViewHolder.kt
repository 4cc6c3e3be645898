/*
 * Binds the overlay panel of the featured card: a title, a description, an icon, a close button
 * and a row of link buttons. The link buttons are created on demand by a factory inside the
 * CallToActionPresenter. Each new button is added to the ConstraintLayout, and a Flow helper lays
 * the buttons out. Later lookups find the buttons through the Flow's referenced ids, so the row
 * only grows and existing buttons are reused by position. Clicking a link reports that link's
 * index to the listener stored by setOnIndexChangedListener.
 */
package app.cards

import hu.welnovik.android.rtlmost.R
import fr.m6.tornado.view.setDrawableOrGone
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.callaction.ActionLinkDescription
import app.callaction.CallToActionPresenter
import app.resources8.ViewIds
import app.ui2.TextViewUtils
import fr.m6.tornado.template.toViewOnClickListener
import com.obnomex.tornado.molecule.CallToActionView

class OverlayViewHolder(view: View) : ItemView {

    /**
     * Holds the callback set by setOnIndexChangedListener. It is read at click time, so replacing
     * it also changes what links bound earlier report.
     */
    private var selectedListener: ((Int) -> Unit)? = null

    override val view: View
    private val icon2View: ImageView
    private val container: ConstraintLayout
    private val crossButton: ImageView
    private val titleView: TextView
    private val descriptionView: TextView
    private val socialNetworksView: TextView
    private val actionLinksFlow: Flow
    private val actions: CallToActionPresenter

    override val secondaryImage: ImageView? get() = null
    override val iconImage: ImageView? get() = null
    override val mainImage: ImageView? get() = null

    init {
        this.view = view
        icon2View = view.findViewById(ViewIds.imageView_jumbotronOverlay_icon2)
        container = view.findViewById(ViewIds.constraintLayout_jumbotronOverlay)
        crossButton = view.findViewById(ViewIds.imageButton_jumbotronOverlay_cross)
        titleView = view.findViewById(ViewIds.textView_jumbotronOverlay_title)
        descriptionView = view.findViewById(ViewIds.textView_jumbotronOverlay_description)
        socialNetworksView = view.findViewById(ViewIds.textView_jumbotronOverlay_socialNetworks)
        actionLinksFlow = view.findViewById(ViewIds.flow_jumbotronOverlay_actionLinks)
        // Each call to the factory inflates one link button without attaching it, gives it a fresh
        // id, and adds it to both the layout and the Flow. The Flow positions only views it
        // references by id, so without generateViewId the new button would not be laid out.
        actions = CallToActionPresenter(
            context = view.context,
            linkAction = ActionLinkDescription {
                (LayoutInflater.from(view.context).inflate(
                    R.layout.item_jumbotron_overlay_action_link,
                    container,
                    false
                ) as CallToActionView)
                    .apply {
                        id = View.generateViewId()
                    }
                    .also {
                        container.addView(it)
                        actionLinksFlow.addView(it)
                    }
            }
        )
    }

    override fun setOnIndexChangedListener(listener: ((Int?) -> Unit)?) {
        selectedListener = listener
    }

    override fun setPositionListener(listener: ((Int?) -> Unit)?) {
    }

    override fun setClickListener(listener: (() -> Unit)?) {
    }

    override fun setOnDetailsClickListener(listener: (() -> Unit)?) {
    }

    override fun setOnInfoClickListener(listener: (() -> Unit)?) {
    }

    override fun setOnRetryClickListener(listener: (() -> Unit)?) {
        crossButton.setOnClickListener(listener.toViewOnClickListener())
    }

    override fun setProgress(value: Int, secondaryValue: Int) {
    }

    override fun setTitleText(text: String?) {
        titleView.text = text
    }

    override fun setTaggedText(text: String?, tag: Boolean?, contentDescription: String?) {
    }

    override fun setDescriptionText(text: String?) {
        TextViewUtils.setTextOrHide(descriptionView, text)
    }

    override fun setSupplementaryText(text: String?) {
    }

    override fun setIncentiveText(text: String?) {
    }

    override fun setDetailsText(text: String?) {
    }

    override fun setExtraTitleText(text: String?) {
    }

    override fun setBadgeImage(drawable: Drawable?, contentDescription: String?) {
    }

    override fun setBadgeCount(count: Int?) {
    }

    override fun setImage(drawable: Drawable?, contentDescription: String?) {
    }

    override fun setIcon1Image(drawable: Drawable?, contentDescription: String?) {
    }

    override fun setIcon2Image(drawable: Drawable?, contentDescription: String?) {
        icon2View.setDrawableOrGone(drawable, contentDescription)
    }

    override fun setLabelText(text: String?) {
    }

    override fun setIcons(list: List<Pair<Drawable?, String?>>?) {
    }

    override fun setPrimaryAction(action: CardAction, index: Int) {
    }

    /**
     * Finds the link view the Flow references at this index; index must be below the number of
     * links created so far, or the array access throws.
     */
    override fun setSecondaryAction(action: CardAction, index: Int) {
        with(actions) {
            val view = actionLinksFlow.run {
                rootView.findViewById<CallToActionView>(referencedIds[index])
            }
            linkAction?.let { linkAction -> bind(action, view, linkAction.linkBinder) }
        }
    }

    override fun setActionButtons(list: List<CardAction>?) {
    }

    override fun setSubtitleText(text: String?) {
    }

    override fun setAction(action: CardAction?) {
    }

    /**
     * The social-networks label shows only for a non-empty list. Every existing link view first
     * goes through prepareView with a null action; then action i is bound to existing view i, or
     * to a newly inflated one. For example, with 2 existing views and 3 actions, views 0 and 1 are
     * reused and one view is created; a later call with 1 action prepares all 3 but binds only the
     * first. Each bound view reports its index when clicked. Without a link description, only the
     * label visibility changes.
     */
    override fun setActions(list: List<CardAction>?) {
        socialNetworksView.isVisible = !list.isNullOrEmpty()
        with(actions) {
            actionLinksFlow.run {
                referencedIds.asIterable().mapNotNull { id ->
                    rootView.findViewById<View>(id)
                }
            }.filterIsInstance<CallToActionView>().let { views ->
                linkAction?.let { linkAction ->
                    views.forEach { view -> prepareView(null, view, linkAction.linkBinder) }
                    list?.forEachIndexed { index, action ->
                        (views.getOrNull(index) ?: linkAction.viewFactory()).also { view ->
                            linkAction.let { bind(action, view, it.linkBinder) }
                        }.setOnClickListener { selectedListener?.invoke(index) }
                    }
                }
            }
        }
    }

    override fun reset() {
    }
}
