/*
 * Binds item data to a portrait layout by looking up the main image and two icon views from the
 * root view once, at construction, and then updating those views from the setters. Only the
 * primary click listener, the two icon setters and clear have bodies. Every other template setter
 * is empty, so text, color, progress and secondary or bookmark data passed to it leave the layout
 * unchanged.
 */
package fr.m6.tornado.template

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

import fr.m6.tornado.mobile.clear
import fr.m6.tornado.view.setDrawableOrGone
import fr.m6.tornado.template.toViewOnClickListener
import com.obnomex.tornado.widget.ForegroundImageView

import hu.welnovik.android.rtlmost.R

class Portrait(override val view: View) : TornadoTemplate {
    /**
     * Resolved once from the root view's hierarchy, so later setters reuse this reference instead
     * of searching again.
     */
    override val mainImage: ForegroundImageView = view.findViewById(R.id.imageview_portrait_image)
    override val logo: ImageView? = null
    val icon1: ImageView = view.findViewById(R.id.imageview_portrait_icon1)
    val icon2: ImageView = view.findViewById(R.id.imageview_portrait_icon2)

    override fun setPrimaryAction(action: Action?) {
    }

    override fun setPrimaryActionClickListener(listener: (() -> Unit)?) {
        // The listener is placed on the root view, so the whole item is the tap target; a null
        // lambda is handed to toViewOnClickListener unchanged.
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
        // The description travels with the drawable to the shared helper, so the icon's image and
        // its text alternative are set together.
        icon1.setDrawableOrGone(drawable, description)
    }

    override fun setIcon2Drawable(drawable: Drawable?, description: String?) {
        icon2.setDrawableOrGone(drawable, description)
    }

    override fun setOverlayActionClickListener(listener: (() -> Unit)?) {
    }

    override fun clear() {
        // Passing this makes the call resolve to the imported top-level clear(template) instead of
        // this no-argument member, which keeps it from calling itself.
        clear(this)
    }
}
