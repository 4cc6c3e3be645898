/*
 * Adapts a CoverView to the ItemView contract, forwarding only the title, the incentive text, the
 * root click, the main image and a single action button, while every other setter has an empty
 * body. The constructor casts the given view to CoverView, so any other view type fails at
 * construction with a ClassCastException. The position listener is kept in a field rather than
 * handed to the view. The button's click handler reads that field only when clicked, so
 * setPositionListener and setActionButtons can be called in either order.
 */
package app.cards

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import fr.m6.tornado.template.toViewOnClickListener
import com.obnomex.tornado.molecule.CoverView

class CoverItemView(override val view: View) : ItemView {
    private val coverView = view as CoverView

    private var positionListener: Function1<Int?, Unit>? = null

    /**
     * Exposed so that ItemView.clear() can reset the cover's picture through setDrawable, since
     * setImage does nothing here.
     */
    override val mainImage: ImageView
        get() = coverView.imageView

    override val secondaryImage: ImageView?
        get() = null

    override val iconImage: ImageView?
        get() = null

    override fun setImage(image: Drawable?, description: String?) {}

    override fun setIcon1Image(image: Drawable?, description: String?) {}

    override fun setIcon2Image(image: Drawable?, description: String?) {}

    override fun setIcons(icons: List<Pair<Drawable?, String?>>?) {}

    override fun setTitleText(text: String?) {
        coverView.title = text
    }

    override fun setDescriptionText(text: String?) {}

    override fun setExtraTitleText(text: String?) {}

    override fun setSupplementaryText(text: String?) {}

    override fun setLabelText(text: String?) {}

    override fun setSubtitleText(text: String?) {}

    override fun setIncentiveText(text: String?) {
        coverView.incentive = text
    }

    override fun setDetailsText(text: String?) {}

    override fun setClickListener(listener: Function0<Unit>?) {
        coverView.setOnClickListener(listener.toViewOnClickListener())
    }

    override fun setOnInfoClickListener(listener: Function0<Unit>?) {}

    override fun setOnDetailsClickListener(listener: Function0<Unit>?) {}

    override fun setOnRetryClickListener(listener: Function0<Unit>?) {}

    override fun setPrimaryAction(action: CardAction, actionProgress: Int) {}

    override fun setSecondaryAction(action: CardAction, actionProgress: Int) {}

    // Only the first action is shown, as the cover's button.
    override fun setActionButtons(action: List<CardAction>?) {
        val first = action?.firstOrNull()
        // A first action of any other CardAction type leaves the button's text and listener as
        // they were. Example: a list of a Simple action with text "Play" followed by any action
        // shows "Play". A null or empty list also takes this branch and sets the text to null.
        if (first == null || first is CardAction.Simple) {
            coverView.buttonText = (first as? CardAction.Simple)?.text
            // The click reports null as the position, never an index.
            coverView.button.setOnClickListener { positionListener?.invoke(null) }
        }
    }

    override fun setAction(action: CardAction?) {}

    override fun setActions(action: List<CardAction>?) {}

    override fun setPositionListener(listener: Function1<Int?, Unit>?) {
        positionListener = listener
    }

    override fun setOnIndexChangedListener(listener: Function1<Int?, Unit>?) {}

    override fun setTaggedText(tag: String?, emphasized: Boolean?, moreLabel: String?) {}

    override fun setBadgeImage(image: Drawable?, description: String?) {}

    override fun setBadgeCount(count: Int?) {}

    override fun setProgress(value: Int, max: Int) {}

    override fun reset() {}
}
