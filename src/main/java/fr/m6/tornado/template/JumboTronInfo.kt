/*
 * Renders the info panel of a jumbotron. Of the TornadoTemplate setters, only the logo and
 * description ones change any view, and every other setter is a no-op. The description view is
 * hidden whenever its text is null or empty, so after clear the panel shows only an empty logo.
 */
package fr.m6.tornado.template

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import hu.welnovik.android.rtlmost.R

internal class JumboTronInfo(view: View) : TornadoTemplate {
    override val view: View = view

    override val logo: ImageView = view.findViewById(R.id.imageView_jumbotronInfo_logo)
    private val description: TextView = view.findViewById(R.id.textView_jumbotronInfo_description)

    /**
     * Always null, because this template has no main image view.
     */
    override val mainImage: ImageView?
        get() = null

    /**
     * Resets the logo image and its content description to null, and hides the description through
     * its null-text path.
     */
    override fun clear() {
        setLogoDrawable(null, null)
        setDescriptionText(null)
    }

    override fun setDescriptionText(text: String?) {
        description.apply {
            // Visibility is set before the text. GONE, unlike INVISIBLE, also frees the view's
            // layout space.
            visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
            this.text = text
        }
    }

    /**
     * Sets both the drawable and the content description, so passing nulls clears the image and
     * its accessibility label together.
     */
    fun setLogoDrawable(drawable: Drawable?, contentDescription: String?) {
        (logo).apply {
            setImageDrawable(drawable)
            setContentDescription(contentDescription)
        }
    }

    override fun setColor(color: Int?) {}

    override fun setDetailsText(text: String?) {}

    override fun setExtraDetailsText(text: String?) {}

    override fun setExtraTitleText(text: String?) {}

    override fun setHighlightText(text: String?) {}

    override fun setIcon1Drawable(drawable: Drawable?, contentDescription: String?) {}

    override fun setIcon2Drawable(drawable: Drawable?, contentDescription: String?) {}

    override fun setIncentiveText(text: String?) {}

    /**
     * Not an override, and it ignores its arguments, unlike the SaltoCard method of the same name.
     */
    fun setMainImageDrawable(drawable: Drawable?, contentDescription: String?) {}

    override fun setPrimaryAction(action: Action?) {}

    override fun setPrimaryActionClickListener(listener: (() -> Unit)?) {}

    override fun setProgress(progress: Int, max: Int) {}

    override fun setProgressColor(color: Int?) {}

    override fun setTitleText(text: String?) {}

    override fun setSecondaryActions(actions: List<Action>?) {}

    override fun setSecondaryActionClickListener(listener: ((Int?) -> Unit)?) {}

    override fun setBookmarkAction(highlightText: String?, bookmarked: Boolean?, titleText: String?) {}

    override fun setBookmarkActionClickListener(listener: (() -> Unit)?) {}

    override fun setOverlayActionClickListener(listener: (() -> Unit)?) {}
}
