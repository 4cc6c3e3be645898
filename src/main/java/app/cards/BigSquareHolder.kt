/*
 * Binds square cards through the ItemView contract: title, extra title, two icons, a progress bar
 * and a whole-card click listener, with the other setters left empty. The views are looked up once
 * at construction, and the background is then replaced by a layer of a theme colour and the
 * selectable item background. The hasIcon flag given by whoever builds the holder decides whether
 * icon1 can ever show content, while icon2 is always bound from the caller's data. reset only
 * clears the progress colour, so other fields keep their values until the next bind overwrites
 * them.
 */
package app.cards

import fr.m6.tornado.view.setDrawableOrInvisible
import fr.m6.tornado.view.setDrawableOrGone
import fr.m6.tornado.atoms.setProgress
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import hu.welnovik.android.rtlmost.R.attr as AttrIds
import app.resources8.ViewIds
import fr.m6.tornado.atoms.resolveDrawableAttribute
import fr.m6.tornado.atoms.tornadoColorPrimary10
import fr.m6.tornado.template.toViewOnClickListener
import com.obnomex.tornado.atom.HorizontalProgressBar

/**
 * View holder used to display elements as a square card.
 *
 * Displays :
 * - Progress bar
 * - Title
 * - Extra title
 * - Two icons
 */
class BigSquareHolder(override val view: View, private val hasIcon: Boolean) : ItemView {
    private val titleView: TextView = view.findViewById(ViewIds.textview_title_bigsquare)
    private val extraTitleView: TextView = view.findViewById(ViewIds.textview_extratitle_bigsquare)
    private val icon1: ImageView = view.findViewById(ViewIds.imageview_icon1_bigsquare)
    private val icon2: ImageView = view.findViewById(ViewIds.imageview_icon2_bigsquare)
    private val progressBar: HorizontalProgressBar = view.findViewById(ViewIds.progressbar_bigsquare)

    /**
     * Runs once per holder, so any background the view had before construction is replaced; the
     * colour is read from the view's own context theme, so it follows the theme the view was
     * inflated with.
     */
    init {
        // A LayerDrawable draws index 0 first, so the selectable item background is painted above the
        // theme background colour.
        view.background = LayerDrawable(
            arrayOf(
                ColorDrawable(view.context.theme.tornadoColorPrimary10()),
                view.context.resolveDrawableAttribute(AttrIds.selectableItemBackground)
            )
        )
    }

    override val mainImage: ImageView? get() = null
    override val iconImage: ImageView? get() = null
    override val secondaryImage: ImageView? get() = null
    override fun setClickListener(listener: Function0<Unit>?) = view.setOnClickListener(listener.toViewOnClickListener())
    override fun setDetailsText(text: String?) {}
    override fun setDescriptionText(text: String?) {}
    override fun setOnRetryClickListener(listener: Function0<Unit>?) {}
    override fun setImage(drawable: Drawable?, contentDescription: String?) {}
    override fun setOnDetailsClickListener(listener: Function0<Unit>?) {}
    override fun setOnInfoClickListener(listener: Function0<Unit>?) {}
    override fun setAction(action: CardAction?) {}

    override fun reset() {
        progressBar.setProgressColor(null)
    }

    override fun setActions(actions: List<CardAction>?) {}
    override fun setIcon1Image(drawable: Drawable?, contentDescription: String?) {
        // With hasIcon false, the caller's drawable and description are discarded and null is
        // passed for both, so the slot is treated like an absent icon whatever the data holds.
        if (hasIcon) {
            icon1.setDrawableOrGone(drawable, contentDescription)
        } else {
            icon1.setDrawableOrGone(null, null)
        }
    }

    fun setIconsTint(color: Int?) {}
    override fun setIcon2Image(drawable: Drawable?, contentDescription: String?) {
        // Unlike icon1, this slot ignores hasIcon and uses the OrInvisible helper instead of
        // OrGone.
        icon2.setDrawableOrInvisible(drawable, contentDescription)
    }

    override fun setTitleText(text: String?) {
        titleView.text = text
    }

    override fun setExtraTitleText(text: String?) {
        extraTitleView.text = text
    }

    override fun setSubtitleText(text: String?) {}
    override fun setProgress(progress: Int, secondaryProgress: Int) {
        // secondaryProgress is passed to the extension and then also set directly on the bar;
        // unlike CardHolder, the bar's visibility is never changed here, even for zero progress.
        progressBar.setProgress(progress, secondaryProgress)
        progressBar.secondaryProgress = secondaryProgress
    }

    override fun setLabelText(text: String?) {}
    override fun setIncentiveText(text: String?) {}
    override fun setBadgeImage(drawable: Drawable?, contentDescription: String?) {}
    override fun setTaggedText(text: String?, addSuffix: Boolean?, contentDescription: String?) {}

    override fun setSupplementaryText(text: String?) {
    }

    override fun setIcons(icons: List<Pair<Drawable?, String?>>?) {
    }

    override fun setActionButtons(actionButtons: List<CardAction>?) {
    }

    override fun setPositionListener(positionListener: ((Int?) -> Unit)?) {
    }

    override fun setPrimaryAction(action: CardAction, bgColor: Int) {
    }

    override fun setOnIndexChangedListener(listener: ((Int?) -> Unit)?) {
    }

    override fun setSecondaryAction(action: CardAction, bgColor: Int) {
    }

    override fun setBadgeCount(count: Int?) {}
}
