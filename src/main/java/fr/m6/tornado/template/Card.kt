package fr.m6.tornado.template

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import fr.m6.tornado.atoms.setProgress
import fr.m6.tornado.atoms.HorizontalProgressBar
import fr.m6.tornado.mobile.clear
import fr.m6.tornado.view.setDrawableOrGone
import fr.m6.tornado.view.setTextAndGoneIfNullOrEmpty
import hu.welnovik.android.rtlmost.R

/**
 * Binds the card layout and exposes its main image; the logo is always null.
 */
class Card(override val view: View) : TornadoTemplate {

    override val mainImage: ImageView = view.findViewById(R.id.imageview_card_image)
    private val icon1: ImageView = view.findViewById(R.id.imageview_card_icon1)
    private val icon2: ImageView = view.findViewById(R.id.imageview_card_icon2)
    private val progressBar: HorizontalProgressBar = view.findViewById(R.id.progressbar_card)
    private val title: TextView = view.findViewById(R.id.textview_card_title)
    private val extraTitle: TextView = view.findViewById(R.id.textview_card_extratitle)
    private val details: TextView = view.findViewById(R.id.textview_card_details)
    private val highlight: TextView = view.findViewById(R.id.textview_card_highlight)

    // Life cycle
    override fun clear() {
        clear(this)
    }

    // Primary action
    override fun setPrimaryActionClickListener(listener: (() -> Unit)?) {
        with(view) {
            // The whole root view takes the click, so there is no separate primary action widget.
            setOnClickListener(listener.toViewOnClickListener())
        }
    }

    override fun setPrimaryAction(action: Action?) {
        // Do nothing because Card doesn't use primary action
    }

    // Overlay action (not used)
    override fun setOverlayActionClickListener(listener: (() -> Unit)?) {
        // Do nothing because Card doesn't use overlay action
    }

    // Bookmark action (not used)
    override fun setBookmarkAction(label: String?, checked: Boolean?, contentDescription: String?) {
        // Do nothing because Card doesn't use bookmark action
    }

    override fun setBookmarkActionClickListener(listener: (() -> Unit)?) {
        // Do nothing because Card doesn't use bookmark action
    }

    // Secondary actions (not used)
    override fun setSecondaryActions(actions: List<Action>?) {
        // Do nothing because Card doesn't use secondary actions
    }

    override fun setSecondaryActionClickListener(listener: ((index: Int?) -> Unit)?) {
        // Do nothing because Card doesn't use secondary actions
    }

    // Title
    override fun setTitleText(value: String?) {
        // A null title leaves the TextView in the layout showing empty text, unlike details below.
        title.text = value
    }

    // Extra title
    override fun setExtraTitleText(value: String?) {
        extraTitle.text = value
    }

    // Highlight
    override fun setHighlightText(value: String?) {
        highlight.text = value
    }

    // Description (not used)
    override fun setDescriptionText(value: String?) {
        // Do nothing because Card doesn't use description
    }

    // Details
    override fun setDetailsText(value: String?) {
        // Details go through the helper, unlike title, extra title and highlight, which are set
        // directly.
        details.setTextAndGoneIfNullOrEmpty(value)
    }

    // Extra details (not used)
    override fun setExtraDetailsText(value: String?) {
        // Do nothing because Card doesn't use extra details
    }

    // Incentive (not used)
    override fun setIncentiveText(value: String?) {
        // Do nothing because Card doesn't use incentive
    }

    // Color (not used)
    override fun setColor(value: Int?) {
        // Do nothing because Card doesn't use color
    }

    // Icon 1
    override fun setIcon1Drawable(value: Drawable?, contentDescription: String?) {
        icon1.setDrawableOrGone(value, contentDescription)
    }

    // Icon 2
    override fun setIcon2Drawable(value: Drawable?, contentDescription: String?) {
        // Both icons use the gone variant here, whereas BigSquare uses invisible for icon 2.
        icon2.setDrawableOrGone(value, contentDescription)
    }

    // Logo (not used)
    override val logo: ImageView?
        get() = null

    // Progress
    override fun setProgressColor(color: Int?) {
        progressBar.setProgressColor(color)
    }

    override fun setProgress(progress: Int, secondaryProgress: Int) {
        // Only the helper is called; secondaryProgress is not reassigned afterwards as in
        // BigSquare and HorizontalCard.
        progressBar.setProgress(progress, secondaryProgress)
    }
}
