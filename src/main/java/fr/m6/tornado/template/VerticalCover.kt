/*
 * Adapts a CoverView to the template contract, so callers can treat it like any other template. It
 * forwards the title, extra details and incentive text to the cover view's own setters, along with
 * the primary click listener. All other setters are empty.
 */
package fr.m6.tornado.template

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

import fr.m6.tornado.mobile.clear
import fr.m6.tornado.template.toViewOnClickListener
import fr.m6.tornado.molecule.CoverView

/**
 * Implementation of a [TornadoTemplate] backed by a [CoverView].
 */
class VerticalCover(override val view: View): TornadoTemplate {

    /**
     * The cast throws ClassCastException at construction if the root view is not a CoverView.
     */
    val coverView = view as CoverView
    /**
     * Computed on every read from the cover view instead of being stored, so it always reflects
     * the cover's current image view.
     */
    override val mainImage: ImageView?
        get() = coverView.imageView

    override val logo: ImageView? = null

    override fun setPrimaryAction(action: Action?) {}

    override fun setPrimaryActionClickListener(listener: (() -> Unit)?) {
        // coverView is the same object as view, so the whole cover is the tap target.
        coverView.setOnClickListener(listener.toViewOnClickListener())
    }

    override fun setSecondaryActions(actions: List<Action>?) {}

    override fun setSecondaryActionClickListener(listener: ((Int?) -> Unit)?) {}

    override fun setBookmarkAction(
        highlightText: String?,
        bookmarked: Boolean?,
        titleText: String?
    ) {}

    override fun setBookmarkActionClickListener(listener: (() -> Unit)?) {}

    override fun setColor(color: Int?) {}

    override fun setTitleText(titleText: String?) {
        coverView.setTitle(titleText)
    }

    override fun setExtraTitleText(extraTitleText: String?) {}

    override fun setDetailsText(detailsText: String?) {}

    override fun setExtraDetailsText(extraDetailsText: String?) {
        // The extra details text, not the details text, is what becomes the cover's subtitle;
        // setDetailsText is left empty.
        coverView.setSubtitle(extraDetailsText)
    }

    override fun setDescriptionText(descriptionText: String?) {}

    override fun setHighlightText(highlightText: String?) {}

    override fun setIncentiveText(incentiveText: String?) {
        coverView.setIncentive(incentiveText)
    }

    override fun setProgress(value: Int, maxValue: Int) {}

    override fun setProgressColor(color: Int?) {}

    override fun setIcon1Drawable(drawable: Drawable?, description: String?) {}

    override fun setIcon2Drawable(drawable: Drawable?, description: String?) {}

    override fun setOverlayActionClickListener(listener: (() -> Unit)?) {}

    override fun clear() {
        // The this argument selects the imported top-level clear(template), so this member does
        // not call itself.
        clear(this)
    }

}
