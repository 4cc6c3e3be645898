/*
 * Shows a single main image for a hero layout. The constructor finds the image view once,
 * setMainImageDrawable sets both its drawable and its content description, and clear calls that
 * setter with nulls. Every other TornadoTemplate setter has an empty body and logo always returns
 * null, so this template ignores text, icons, actions and progress.
 */
package fr.m6.tornado.template

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

import androidx.annotation.ColorInt
import androidx.annotation.IntRange

import hu.welnovik.android.rtlmost.R

internal class HeroImage(override val view: View) : TornadoTemplate {

    /**
     * The property is non-null, so if the layout lacks this id, building the template fails at
     * once.
     */
    override val mainImage: ImageView = view.findViewById(R.id.imageview_hero_image)

    override val logo: ImageView?
        get() = null

    /**
     * Resetting through the setter clears the description as well as the image, so a reused view
     * shows no stale content.
     */
    override fun clear() = setMainImageDrawable(null, null)

    override fun setBackgroundColorHint(@ColorInt color: Int?) {
    }

    override fun setBookmarkAction(iconUrl: String?, active: Boolean?, contentDescription: String?) {
    }

    override fun setBookmarkActionClickListener(callback: (() -> Unit)?) {
    }

    override fun setColor(@ColorInt color: Int?) {
    }

    override fun setDescriptionText(description: String?) {
    }

    override fun setDetailsText(details: String?) {
    }

    override fun setExtraDetailsText(extraDetails: String?) {
    }

    override fun setExtraTitleText(extraTitle: String?) {
    }

    override fun setHighlightText(highlight: String?) {
    }

    override fun setIcon1Drawable(drawable: Drawable?, contentDescription: String?) {
    }

    override fun setIcon2Drawable(drawable: Drawable?, contentDescription: String?) {
    }

    override fun setIncentiveText(incentiveText: String?) {
    }

    override fun setLogoDrawable(drawable: Drawable?, contentDescription: String?) {
    }

    override fun setMainImageDrawable(drawable: Drawable?, contentDescription: String?) {
        // A null drawable empties the view without changing its visibility, so it keeps its place
        // in the layout.
        mainImage.setImageDrawable(drawable)
        mainImage.contentDescription = contentDescription
    }

    override fun setOverlayActionClickListener(callback: (() -> Unit)?) {
    }

    override fun setPrimaryAction(action: Action?) {
    }

    override fun setPrimaryActionClickListener(callback: (() -> Unit)?) {
    }

    override fun setProgress(@IntRange(from = 0, to = Long.MAX_VALUE) progress: Int, @IntRange(from = 0, to = Long.MAX_VALUE) max: Int) {
    }

    override fun setProgressColor(@ColorInt color: Int?) {
    }

    override fun setSecondaryActionClickListener(callback: ((position: Int?) -> Unit)?) {
    }

    override fun setSecondaryActions(actions: List<Action>?) {
    }

    override fun setTitleText(title: String?) {
    }
}
