/*
 * Binds item data to a poster layout with a main image, two icons, four text fields and a progress
 * bar, all looked up once from the root view. The main image's foreground depends on the text
 * fields. If at least one text view is visible, it gets a layered drawable of shadow, ripple and
 * tint; otherwise it gets only the ripple. Each text setter recomputes that choice after updating
 * its view, and the init block makes the first choice from the layout's initial visibilities.
 */
package fr.m6.tornado.template

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import fr.m6.tornado.atoms.resolveDrawableAttribute
import fr.m6.tornado.atoms.setProgress
import fr.m6.tornado.atoms.tornadoColorTertiary30
import fr.m6.tornado.atoms.HorizontalProgressBar
import fr.m6.tornado.common.getTreatments
import fr.m6.tornado.drawable.ShadowDrawable
import fr.m6.tornado.mobile.clear
import fr.m6.tornado.view.setDrawableOrGone
import fr.m6.tornado.view.setTextAndGoneIfNullOrEmpty
import fr.m6.tornado.template.toViewOnClickListener
import com.obnomex.tornado.widget.ForegroundImageView

import hu.welnovik.android.rtlmost.R

class Poster(override val view: View) : TornadoTemplate {
    override val mainImage: ForegroundImageView = view.findViewById(R.id.imageview_poster_image)
    override val logo: ImageView? = null
    val icon1: ImageView = view.findViewById(R.id.imageview_poster_icon1)
    val icon2: ImageView = view.findViewById(R.id.imageview_poster_icon2)
    val title: TextView = view.findViewById(R.id.textview_poster_title)
    val extraTitle: TextView = view.findViewById(R.id.textview_poster_extratitle)
    val details: TextView = view.findViewById(R.id.textview_poster_details)
    val highlight: TextView = view.findViewById(R.id.textview_poster_highlight)
    val progressBar: HorizontalProgressBar = view.findViewById(R.id.progressbar_poster)

    /** Drawable to manage the ripple effect onclick */
    val rippleDrawable = mainImage.context.resolveDrawableAttribute(R.attr.selectableItemBackground)

    /**
     * Layers are drawn in array order: the shadow at the bottom, a separate instance of the ripple
     * built from its constant state, then the tertiary color on top. The separate instance keeps
     * this layer from sharing a Drawable object with rippleDrawable, which can be set as the
     * foreground by itself.
     */
    val foregroundLayerDrawable = LayerDrawable(
        arrayOf(ShadowDrawable(mainImage.getTreatments().color, angle = 270f, ratio = 0.5f), rippleDrawable?.constantState?.newDrawable(),
            ColorDrawable(mainImage.context.theme.tornadoColorTertiary30()))
    )

    /**
     * The init block is placed after rippleDrawable and foregroundLayerDrawable because Kotlin
     * runs initializers in declaration order. Moving it above them would make
     * setUpMainImageForeground read properties that are not yet assigned.
     */
    init {
        setUpMainImageForeground()
    }

    override fun setPrimaryAction(action: Action?) {
    }

    override fun setPrimaryActionClickListener(listener: (() -> Unit)?) {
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
        // The text is set before the foreground is recomputed, because the recomputation reads
        // this view's visibility after the helper has run.
        title.setTextAndGoneIfNullOrEmpty(titleText)
        setUpMainImageForeground()
    }

    override fun setExtraTitleText(extraTitleText: String?) {
        extraTitle.setTextAndGoneIfNullOrEmpty(extraTitleText)
        setUpMainImageForeground()
    }

    override fun setDetailsText(detailsText: String?) {
        details.setTextAndGoneIfNullOrEmpty(detailsText)
        setUpMainImageForeground()
    }

    override fun setExtraDetailsText(extraDetailsText: String?) {
    }

    override fun setDescriptionText(descriptionText: String?) {
    }

    override fun setHighlightText(highlightText: String?) {
        highlight.setTextAndGoneIfNullOrEmpty(highlightText)
        setUpMainImageForeground()
    }

    override fun setIncentiveText(incentiveText: String?) {
    }

    override fun setProgress(value: Int, maxValue: Int) {
        // Both value and maxValue go to the bar. Visibility is then decided by value alone.
        progressBar.setProgress(value, maxValue)
        // INVISIBLE is used instead of GONE, so the bar keeps its space in the layout. For
        // example, a value of 0 out of 100 hides the bar, while 30 out of 100 shows it.
        progressBar.isInvisible = value <= 0
    }

    override fun setProgressColor(color: Int?) {
        // A null color is forwarded to the progress bar unchanged.
        progressBar.setProgressColor(color)
    }

    override fun setIcon1Drawable(drawable: Drawable?, description: String?) {
        icon1.setDrawableOrGone(drawable, description)
    }

    override fun setIcon2Drawable(drawable: Drawable?, description: String?) {
        icon2.setDrawableOrGone(drawable, description)
    }

    override fun setOverlayActionClickListener(listener: (() -> Unit)?) {
    }

    override fun clear() {
        // The this argument selects the imported top-level clear(template) over this member, so
        // the call does not recurse.
        clear(this)
    }

    fun setUpMainImageForeground() {
        // Any one visible text field is enough to choose the layered drawable. For example, with
        // only the title visible, the layered drawable is used; with all four hidden, only the
        // ripple is applied.
        mainImage.foreground = if (title.isVisible || extraTitle.isVisible || details.isVisible || highlight.isVisible) {
            foregroundLayerDrawable
        } else {
            rippleDrawable
        }
    }
}
