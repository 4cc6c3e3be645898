/*
 * Binds item data to a square tile that shows a color and one icon. The tile has no main image:
 * mainImage is null, and the only image view, backgroundImage, is filled from setColor. The
 * remaining bound behaviors are a click listener on the root view, the second icon and clear.
 * Every other template setter is empty.
 */
package fr.m6.tornado.template

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

import androidx.core.graphics.drawable.toDrawable

import fr.m6.tornado.mobile.clear
import fr.m6.tornado.view.setDrawableOrInvisible
import fr.m6.tornado.template.toViewOnClickListener

import hu.welnovik.android.rtlmost.R

class Square(override val view: View) : TornadoTemplate {
    /**
     * Null on purpose, so code using the template's mainImage must handle its absence for this
     * template.
     */
    override val mainImage: ImageView? = null
    /**
     * Looked up once at construction. It carries the tile color rather than a loaded picture.
     */
    val backgroundImage: ImageView = view.findViewById(R.id.imageview_square_image)
    override val logo: ImageView? = null
    val icon2: ImageView = view.findViewById(R.id.imageview_square_icon2)

    override fun setPrimaryAction(action: Action?) {
    }

    override fun setPrimaryActionClickListener(listener: (() -> Unit)?) {
        // Setting the listener on the root view makes the whole tile respond to taps.
        view.setOnClickListener(listener.toViewOnClickListener())
    }

    override fun setSecondaryActions(actions: List<Action>?) {
    }

    override fun setSecondaryActionClickListener(listener: ((Int?) -> Unit)?) {
    }

    override fun setBookmarkAction(highlightText: String?, bookmarked: Boolean?, titleText: String?) {
    }

    override fun setBookmarkActionClickListener(listener: (() -> Unit)?) {
    }

    override fun setColor(color: Int?) {
        // Int.toDrawable from core-ktx wraps the color in a ColorDrawable. A null color passes
        // null to setImageDrawable, which removes any previous drawable.
        backgroundImage.setImageDrawable(color?.toDrawable())
    }

    override fun setTitleText(titleText: String?) {
    }

    override fun setExtraTitleText(extraTitleText: String?) {
    }

    override fun setDetailsText(detailsText: String?) {
    }

    override fun setExtraDetailsText(extraDetailsText: String?) {
    }

    override fun setDescriptionText(descriptionText: String?) {
    }

    override fun setHighlightText(highlightText: String?) {
    }

    override fun setIncentiveText(incentiveText: String?) {
    }

    override fun setProgress(value: Int, maxValue: Int) {
    }

    override fun setProgressColor(color: Int?) {
    }

    override fun setIcon1Drawable(drawable: Drawable?, description: String?) {
    }

    override fun setIcon2Drawable(drawable: Drawable?, description: String?) {
        // Uses setDrawableOrInvisible, unlike the setDrawableOrGone helper used by the other
        // templates in this package.
        icon2.setDrawableOrInvisible(drawable, description)
    }

    override fun setOverlayActionClickListener(listener: (() -> Unit)?) {
    }

    override fun clear() {
        // The this argument makes the call resolve to the imported top-level clear(template), not
        // this member.
        clear(this)
    }
}
