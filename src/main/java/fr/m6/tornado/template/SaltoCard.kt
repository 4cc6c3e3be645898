/*
 * Binds item data into a card layout with a main image, two optional icons, incentive text, a
 * progress bar, a title, an extra title and one details line. The details line is built from two
 * separately set values, which are kept as state and joined again with a resource separator
 * whenever either one changes, so those two setters can be called in any order. Setters for which
 * the card has no view, such as color, description, logo and the action setters, do nothing.
 */
package fr.m6.tornado.template

import fr.m6.tornado.mobile.clear
import fr.m6.tornado.util.joinNotNullOrEmpty
import fr.m6.tornado.atoms.setProgress
import fr.m6.tornado.view.setTextAndGoneIfNullOrEmpty

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import fr.m6.tornado.atoms.HorizontalProgressBar
import fr.m6.tornado.atoms.IncentiveText
import hu.welnovik.android.rtlmost.R

internal class SaltoCard(
        override val view: View
) : TornadoTemplate {

    override val mainImage: ImageView = view.findViewById(R.id.imageview_card_image)
    private val icon1: ImageView = view.findViewById(R.id.imageview_card_icon1)
    private val incentive: IncentiveText = view.findViewById(R.id.incentive_card)
    private val icon2: ImageView = view.findViewById(R.id.imageview_card_icon2)
    private val progressBar: HorizontalProgressBar = view.findViewById(R.id.progressbar_card)
    private val title: TextView = view.findViewById(R.id.textview_card_title)
    private val extraTitle: TextView = view.findViewById(R.id.textview_card_extratitle)
    private val details: TextView = view.findViewById(R.id.textview_card_details)
    /**
     * Loaded once from resources at construction and reused for every details join.
     */
    private val separator: String = view.context.getString(R.string.all_detailsHighlightSeparator_text)
    /**
     * These hold the last values passed to setDetailsText and setHighlightText. Both start null
     * and persist until they are set again.
     */
    private var detailsText: String? = null
    private var highlightText: String? = null

    /**
     * Delegates to the imported top-level clear function, passing this template.
     */
    override fun clear() {
        clear(this)
    }

    override val logo: ImageView?
        get() = null

    override fun setColor(color: Int?) {
        // no-op
    }

    override fun setDescriptionText(text: String?) {
        // no-op
    }

    override fun setDetailsText(text: String?) {
        detailsText = text
        updateDetailsGroupText()
    }

    override fun setExtraDetailsText(text: String?) {
        // no-op
    }

    override fun setExtraTitleText(text: String?) {
        extraTitle.setText(text)
    }

    override fun setHighlightText(text: String?) {
        highlightText = text
        updateDetailsGroupText()
    }

    /**
     * A null image hides the icon with GONE and any drawable shows it. The content description is
     * set in either case.
     */
    override fun setIcon1Drawable(image: Drawable?, contentDescription: String?) {
        icon1.apply {
            visibility = if (image == null) View.GONE else View.VISIBLE
            setImageDrawable(image)
            setContentDescription(contentDescription)
        }
    }

    override fun setIcon2Drawable(image: Drawable?, contentDescription: String?) {
        icon2.apply {
            visibility = if (image == null) View.GONE else View.VISIBLE
            setImageDrawable(image)
            setContentDescription(contentDescription)
        }
    }

    override fun setIncentiveText(text: String?) {
        incentive.setTextAndGoneIfNullOrEmpty(text)
    }

    fun setLogoDrawable(logo: Drawable?, contentDescription: String?) {
        // no-op
    }

    fun setMainImageDrawable(mainImage: Drawable?, contentDescription: String?) {
        this.mainImage.apply {
            setImageDrawable(mainImage)
            setContentDescription(contentDescription)
        }
    }

    override fun setPrimaryAction(action: Action?) {
        // no-op
    }

    /**
     * Set a click listener on the card itself
     */
    override fun setPrimaryActionClickListener(listener: (() -> Unit)?) {
        // The click goes on the whole card root view, not on a child view.
        view.setOnClickListener(listener.toViewOnClickListener())
    }

    /**
     * Progress of 0 or below makes the bar INVISIBLE, which keeps its layout space, unlike the
     * icons, which use GONE. For example, progress 30 of max 100 is shown, while progress 0 of max
     * 100 is not.
     */
    override fun setProgress(progress: Int, max: Int) {
        progressBar.apply {
            this.setProgress(progress, max)
            visibility = if (progress > 0) View.VISIBLE else View.INVISIBLE
        }
    }

    override fun setProgressColor(color: Int?) {
        progressBar.setProgressColor(color)
    }

    override fun setTitleText(text: String?) {
        title.setText(text)
    }

    /**
     * Joins the stored details and highlight values, in that order, with the separator through
     * joinNotNullOrEmpty, and writes the result to the single details view.
     */
    private fun updateDetailsGroupText() {
        details.text = (listOf(detailsText, highlightText)).joinNotNullOrEmpty(separator)
    }

    override fun setSecondaryActions(actions: List<Action>?) {
        // no-op
    }

    override fun setSecondaryActionClickListener(listener: ((Int?) -> Unit)?) {
        // no-op
    }

    override fun setBookmarkAction(highlightText: String?, bookmarked: Boolean?, titleText: String?) {
        // no-op
    }

    override fun setBookmarkActionClickListener(listener: (() -> Unit)?) {
        // no-op
    }

    override fun setOverlayActionClickListener(listener: (() -> Unit)?) {
        // no-op
    }
}
