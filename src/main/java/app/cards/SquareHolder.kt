/*
 * Binds a square card that shows a single icon and takes a click anywhere on the card. Every other
 * ItemView setter has an empty body, and all three image properties return null, so callers get no
 * image views from this holder.
 */
package app.cards

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import app.resources8.ViewIds
import fr.m6.tornado.template.toViewOnClickListener
import fr.m6.tornado.view.setDrawableOrGone

class SquareHolder(override val view: View) : ItemView {

    /**
     * This field is looked up by the icon2 id and written only through setIcon2Image;
     * setIcon1Image is ignored.
     */
    private val icon: ImageView

    init {
        icon = view.findViewById(ViewIds.imageview_square_icon2)
    }

    override fun setClickListener(click: (() -> Unit)?) {
        // The click is bound to the root view, so the whole card is tappable. A null callback
        // clears the listener.
        view.setOnClickListener(click.toViewOnClickListener())
    }

    /**
     * Always null here, so nothing can be loaded into a main image for this card.
     */
    override val mainImage: ImageView?
        get() = null

    override val secondaryImage: ImageView?
        get() = null
    override val iconImage: ImageView?
        get() = null
    override fun setOnRetryClickListener(retry: (() -> Unit)?) {
        // No-op
    }

    override fun setTitleText(title: String?) {
        // No-op
    }

    override fun setSubtitleText(subtitle: String?) {
        // No-op
    }

    override fun setLabelText(label: String?) {
        // No-op
    }

    override fun setDescriptionText(description: String?) {
        // No-op
    }

    override fun setExtraTitleText(sub: String?) {
        // No-op
    }

    override fun setDetailsText(details: String?) {
        // No-op
    }

    override fun setSupplementaryText(label: String?) {
        // No-op
    }

    override fun setIncentiveText(label: String?) {
        // No-op
    }

    override fun setIcon1Image(icon: Drawable?, description: String?) {
        // No-op
    }

    override fun setIcon2Image(icon: Drawable?, description: String?) {
        // The "this." prefix is needed because the parameter named icon shadows the field; without
        // it the name would resolve to the Drawable parameter.
        this.icon.setDrawableOrGone(icon, description)
    }

    override fun setImage(icon: Drawable?, description: String?) {
        // No-op
    }

    override fun setIcons(icons: List<Pair<Drawable?, String?>>?) {
        // no-op
    }

    override fun setActions(actions: List<CardAction>?) {
        // No-op
    }

    override fun setOnInfoClickListener(info: (() -> Unit)?) {
        // No-op
    }

    override fun setPositionListener(index: ((Int?) -> Unit)?) {
        // No-op
    }

    override fun setOnIndexChangedListener(index: ((Int?) -> Unit)?) {
        // No-op
    }

    override fun setTaggedText(text: String?, isStatus: Boolean?, tag: String?) {
        // no-op
    }

    override fun setOnDetailsClickListener(details: (() -> Unit)?) {
        // No-op
    }

    override fun setAction(callToAction: CardAction?) {
        // No-op
    }

    override fun setPrimaryAction(action: CardAction, index: Int) {
        // No-op
    }

    override fun setSecondaryAction(action: CardAction, index: Int) {
        // No-op
    }

    override fun setActionButtons(actions: List<CardAction>?) {
        // No-op
    }

    override fun setBadgeCount(count: Int?) {
        // No - op
    }

    override fun setBadgeImage(icon: Drawable?, description: String?) {
        // No - op
    }

    override fun setProgress(progress: Int, secondaryProgress: Int) {
        // No - op
    }

    /**
     * Nothing is cleared on reset; the icon and the click listener remain until the next bind sets
     * them again.
     */
    override fun reset() {
        // No - op
    }
}
