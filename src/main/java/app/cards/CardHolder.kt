/*
 * Binds the full card layout through the ItemView contract: an image exposed as mainImage, title
 * and detail texts, a badge, two icons, a progress bar, a more-actions button and call-to-action
 * buttons. All views are looked up once when the holder is built. The action buttons are handed to
 * a CallToActionPresenter, which receives the primary action, the button list and the position
 * listener. reset only clears the progress colour, so the texts and images stay until the next
 * bind overwrites them.
 */
package app.cards

import fr.m6.tornado.view.setDrawableOrGone
import fr.m6.tornado.atoms.setProgress
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isInvisible
import app.callaction.ActionDescription
import app.callaction.BaseActionBinder
import app.callaction.CallToActionPresenter
import app.resources8.ViewIds
import attribution.util.ThemeUtils
import fr.m6.tornado.template.toViewOnClickListener
import com.obnomex.tornado.atom.HorizontalProgressBar
import com.obnomex.tornado.molecule.BadgeView
import com.obnomex.tornado.molecule.CallToActionView
import fr.m6.tornado.view.setTextAndGoneIfNullOrEmpty

/**
 * View holder for a card.
 *
 *
 * Main components are :
 * - An image
 * - Text fields
 * - A set of action
 * - A progress bar
 */
class CardHolder(override val view: View) : ItemView {
    /**
     * Returned as a real view, unlike the holders that return null, so callers can load the card
     * image into it; setImage itself is a no-op.
     */
    override val mainImage: ImageView = view.findViewById(ViewIds.imageview_card_image)
    private val badge: BadgeView = view.findViewById(ViewIds.badgeview_card)
    private val icon1: ImageView = view.findViewById(ViewIds.imageview_card_icon1)
    private val icon2: ImageView = view.findViewById(ViewIds.imageview_card_icon2)
    private val moreActionsIcon: ImageView = view.findViewById(ViewIds.icon_card_moreActions)
    private val progressBar: HorizontalProgressBar = view.findViewById(ViewIds.progressbar_card)
    private val titleView: TextView = view.findViewById(ViewIds.textview_card_title)
    private val extraTitleView: TextView = view.findViewById(ViewIds.textview_card_extratitle)
    private val detailsView: TextView = view.findViewById(ViewIds.textview_card_details)
    private val highlightView: TextView = view.findViewById(ViewIds.textview_card_highlight)
    private val callToActionView: CallToActionView = view.findViewById(ViewIds.callToAction_card_secondary2)

    /**
     * Property initializers run in declaration order, so callToActionView must stay declared above
     * this one, or the ActionDescription would be built before that view is assigned. Key 2 ties
     * that secondary call-to-action view to a BaseActionBinder.
     */
    private val actions: CallToActionPresenter = CallToActionPresenter(
        view.context,
        secondaryActionDescription = mapOf(2 to ActionDescription(callToActionView, BaseActionBinder()))
    )

    init {
        // The call-to-action view and the more-actions icon get a touch area of at least 48dp
        // inside the card, set once at construction (as PosterHolder does for its icon).
        ThemeUtils.expandTouchArea(view, arrayOf(callToActionView, moreActionsIcon))
    }

    override fun setIncentiveText(text: String?) {}
    override fun setLabelText(text: String?) = highlightView.setTextAndGoneIfNullOrEmpty(text)
    override fun setTitleText(text: String?) {
        titleView.setTextAndGoneIfNullOrEmpty(text)
    }

    override fun setSubtitleText(text: String?) {}
    override fun setExtraTitleText(text: String?) {
        extraTitleView.setTextAndGoneIfNullOrEmpty(text)
    }

    override fun setDetailsText(text: String?) {
        detailsView.setTextAndGoneIfNullOrEmpty(text)
    }

    override fun setDescriptionText(text: String?) {}
    override fun setBadgeImage(drawable: Drawable?, contentDescription: String?) {
        // The icon and description are assigned even when the drawable is null; only visibility
        // depends on it: null gives GONE and any drawable gives VISIBLE.
        badge.icon = drawable
        badge.contentDescription = contentDescription
        badge.visibility = if (drawable == null) View.GONE else View.VISIBLE
    }

    override val secondaryImage: ImageView? get() = null
    override val iconImage: ImageView? get() = null
    override fun setClickListener(listener: Function0<Unit>?) = view.setOnClickListener(listener.toViewOnClickListener())
    override fun setImage(drawable: Drawable?, contentDescription: String?) {}
    override fun setPrimaryAction(action: CardAction, bgColor: Int) {
        // The background colour goes to the presenter along with the action; setSecondaryAction
        // below ignores both of its arguments.
        actions.bindAt(action, bgColor)
    }

    override fun setOnRetryClickListener(listener: Function0<Unit>?) {}
    override fun setOnDetailsClickListener(listener: Function0<Unit>?) {}
    override fun setSecondaryAction(action: CardAction, bgColor: Int) {
    }

    override fun setOnInfoClickListener(listener: Function0<Unit>?) {
        // Only the more-actions icon gets this listener; the listener for the whole card is set by
        // setClickListener.
        moreActionsIcon.setOnClickListener(listener.toViewOnClickListener())
    }

    override fun setAction(action: CardAction?) {}
    override fun reset() {
        progressBar.setProgressColor(null)
    }

    override fun setActions(actions: List<CardAction>?) {}
    override fun setIcon1Image(drawable: Drawable?, contentDescription: String?) =
        icon1.setDrawableOrGone(drawable, contentDescription)

    fun setIconsTint(color: Int?) {}
    override fun setIcon2Image(drawable: Drawable?, contentDescription: String?) =
        icon2.setDrawableOrGone(drawable, contentDescription)

    override fun setProgress(progress: Int, secondaryProgress: Int) {
        progressBar.setProgress(progress, secondaryProgress)
        progressBar.secondaryProgress = secondaryProgress
        // Progress of 0 or less hides the bar as INVISIBLE, which keeps its space in the layout: 0
        // or -5 hides it, and 35 shows it again.
        progressBar.isInvisible = progress <= 0
    }

    override fun setTaggedText(text: String?, addSuffix: Boolean?, contentDescription: String?) {
    }

    override fun setSupplementaryText(text: String?) {
    }

    override fun setIcons(icons: List<Pair<Drawable?, String?>>?) {
    }

    override fun setActionButtons(actionButtons: List<CardAction>?) {
        // The list is passed to the presenter as is, null included.
        actions.bindAll(actionButtons)
    }

    override fun setPositionListener(positionListener: ((Int?) -> Unit)?) {
        // Passed to the presenter's setOnClickListeners; the separate index-changed listener below
        // is ignored.
        actions.setOnClickListeners(positionListener)
    }

    override fun setOnIndexChangedListener(listener: ((Int?) -> Unit)?) {
    }

    override fun setBadgeCount(count: Int?) {}
}
