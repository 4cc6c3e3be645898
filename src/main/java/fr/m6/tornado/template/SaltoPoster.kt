/*
 * Binds item data into a poster layout whose main image gets a shadow foreground only while it
 * holds a drawable. The title, extra title, details and incentive setters go through a helper that
 * hides the view for null or empty text, and the icon setters hide icons that have no drawable.
 * Progress and the primary click listener behave as on the card template, and the remaining
 * setters, including highlight, are no-ops.
 */
package fr.m6.tornado.template

import fr.m6.tornado.mobile.clear
import fr.m6.tornado.view.setDrawable
import fr.m6.tornado.view.setDrawableOrGone
import fr.m6.tornado.atoms.setProgress
import fr.m6.tornado.view.setTextAndGoneIfNullOrEmpty
import fr.m6.tornado.atoms.tornadoColorTertiary

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import fr.m6.tornado.atoms.HorizontalProgressBar
import fr.m6.tornado.drawable.ShadowDrawable
import hu.welnovik.android.rtlmost.R
import fr.m6.tornado.widget.PlaceholderImageView

internal class SaltoPoster(
        override val view: View
) : TornadoTemplate {

    override val mainImage: PlaceholderImageView = view.findViewById(R.id.imageview_poster_image)
    private val incentive: TextView = view.findViewById(R.id.incentive_poster)
    private val icon1: ImageView = view.findViewById(R.id.imageview_poster_icon1)
    private val icon2: ImageView = view.findViewById(R.id.imageview_poster_icon2)
    private val details: TextView = view.findViewById(R.id.textview_poster_details)
    private val extraTitle: TextView = view.findViewById(R.id.textview_poster_extratitle)
    private val title: TextView = view.findViewById(R.id.textview_poster_title)
    private val progressBar: HorizontalProgressBar = view.findViewById(R.id.progressbar_poster)

    private val mainImageShadow: ShadowDrawable

    init {
        // One shadow drawable is built from the theme's tertiary color at construction and reused
        // for every image change.
        mainImageShadow = ShadowDrawable(view.context.theme.tornadoColorTertiary())
        mainImage.observer = object : PlaceholderImageView.DrawableObserver {

            override fun onDrawableChanged(imageView: PlaceholderImageView, drawable: Drawable?) {
                // When the observer reports a non-null drawable, the foreground becomes the shared
                // shadow. A null drawable removes the foreground.
                imageView.foreground = drawable?.let { mainImageShadow }
            }

        }
    }

    /**
     * Delegates to the same imported clear function as the card template, passing this poster.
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

    /**
     * Unlike the card template, details are written on their own, with no highlight text joined
     * in.
     */
    override fun setDetailsText(text: String?) {
        details.setTextAndGoneIfNullOrEmpty(text)
    }

    override fun setExtraDetailsText(text: String?) {
        // no-op
    }

    override fun setExtraTitleText(text: String?) {
        extraTitle.setTextAndGoneIfNullOrEmpty(text)
    }

    override fun setHighlightText(text: String?) {
        // no-op
    }

    override fun setIcon1Drawable(image: Drawable?, contentDescription: String?) {
        icon1.setDrawableOrGone(image, contentDescription)
    }

    override fun setIcon2Drawable(image: Drawable?, contentDescription: String?) {
        icon2.setDrawableOrGone(image, contentDescription)
    }

    override fun setIncentiveText(text: String?) {
        incentive.setTextAndGoneIfNullOrEmpty(text)
    }

    fun setLogoDrawable(logo: Drawable?, contentDescription: String?) {
        // no-op
    }

    /**
     * Uses the setDrawable helper rather than setting the image directly, so the observer above
     * sees the change through PlaceholderImageView.
     */
    fun setMainImageDrawable(mainImage: Drawable?, contentDescription: String?) {
        this.mainImage.setDrawable(mainImage, contentDescription)
    }

    override fun setPrimaryAction(action: Action?) {
        // no-op
    }

    /**
     * Set a click listener on the poster itself
     */
    override fun setPrimaryActionClickListener(listener: (() -> Unit)?) {
        // The click listener is attached to the poster's root view.
        view.setOnClickListener(listener.toViewOnClickListener())
    }

    /**
     * Uses the same rule as the card: progress above 0 shows the bar, and otherwise the bar
     * becomes INVISIBLE and keeps its space.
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
        title.setTextAndGoneIfNullOrEmpty(text)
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
