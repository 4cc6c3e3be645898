/*
 * Binds card data into a poster-style card by writing into child views that are found once, when
 * the holder is built; many ItemView setters have empty bodies here. Each text setter writes its
 * text view and then calls updateForeground. That call puts a layered gradient over the image
 * while any of the four text views is visible, and otherwise falls back to the theme's selectable
 * background. Action setters and the position listener are passed to a CallToActionPresenter
 * created in init, and reset clears only the progress color.
 */
package app.cards

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.callaction.CallToActionPresenter
import hu.welnovik.android.rtlmost.R.attr as ColorIds
import hu.welnovik.android.rtlmost.R.attr as AttrIds
import app.resources8.ViewIds
import attribution.util.ThemeUtils
import fr.m6.tornado.view.setDrawableOrGone
import fr.m6.tornado.atoms.setProgress
import com.obnomex.tornado.atom.HorizontalProgressBar
import com.obnomex.tornado.molecule.BadgeView
import com.obnomex.tornado.widget.ForegroundImageView
import fr.m6.tornado.drawable.ShadowDrawable
import fr.m6.tornado.atoms.tornadoColorPrimary
import fr.m6.tornado.atoms.tornadoColorTertiary
import fr.m6.tornado.template.toViewOnClickListener
import fr.m6.tornado.view.setTextAndGoneIfNullOrEmpty
import fr.m6.tornado.atoms.resolveDrawableAttribute
import fr.m6.tornado.atoms.resolveColorAttribute

class PosterHolder(override val view: View) :
    ItemView {
    /**
     * mainImage receives the foreground chosen by updateForeground, and it is the only image this
     * holder exposes, since secondaryImage and iconImage return null.
     */
    override val mainImage: ForegroundImageView = view.findViewById(ViewIds.imageview_poster_image)
    private val badgeView: BadgeView = view.findViewById(ViewIds.badgeview_poster)
    private val primaryIcon: ImageView = view.findViewById(ViewIds.imageview_poster_icon1)
    private val secondaryIcon: ImageView = view.findViewById(ViewIds.imageview_poster_icon2)
    private val moreActionsIcon: ImageView = view.findViewById(ViewIds.icon_poster_moreActions)
    private val titleText: TextView = view.findViewById(ViewIds.textview_poster_title)
    private val extraTitleText: TextView = view.findViewById(ViewIds.textview_poster_extratitle)
    private val detailsText: TextView = view.findViewById(ViewIds.textview_poster_details)
    private val highlightText: TextView = view.findViewById(ViewIds.textview_poster_highlight)
    private val progressBar: HorizontalProgressBar = view.findViewById(ViewIds.progressbar_poster)
    private val actionsView: CallToActionPresenter
    /**
     * The theme's selectableItemBackground, resolved once and used alone as the image foreground
     * when no text is visible. It is typed nullable, and when it is null the image gets no
     * foreground in that case.
     */
    private val defaultBackground: Drawable?
    private val layerBackground: LayerDrawable

    init {
        actionsView = CallToActionPresenter(view.context)
        defaultBackground = mainImage.context.resolveDrawableAttribute(AttrIds.selectableItemBackground)
        // LayerDrawable draws its layers in array order, so index 0 is at the bottom and the color
        // at index 3 is drawn over everything else.
        val backgroundDrawables = arrayOfNulls<Drawable>(4)
        backgroundDrawables[0] = ShadowDrawable(
            startColor = mainImage.context.theme.tornadoColorTertiary(),
            rotation = 90f, endColorPosition = 0.25f
        )
        backgroundDrawables[1] = ShadowDrawable(
            startColor = mainImage.context.theme.tornadoColorPrimary(),
            rotation = 270f, endColorPosition = 0.5f
        )
        // The standard selectable item drawable.
        backgroundDrawables[2] = defaultBackground?.constantState?.newDrawable()
        backgroundDrawables[3] = ColorDrawable(
            mainImage.context.theme.resolveColorAttribute(ColorIds.tornadoColorTertiary10, TypedValue())
        )
        layerBackground = LayerDrawable(backgroundDrawables)
        // This call comes only after layerBackground is assigned, because updateForeground reads
        // it. At this point the text views still have the visibility they were given in the
        // layout.
        updateForeground()
        ThemeUtils.expandTouchArea(view, arrayOf(moreActionsIcon))
    }

    override val secondaryImage: ImageView?
        get() = null

    override val iconImage: ImageView?
        get() = null

    override fun setClickListener(click: (() -> Unit)?) {
        view.setOnClickListener(click.toViewOnClickListener())
    }

    override fun setOnInfoClickListener(onInfoClick: (() -> Unit)?) {
        moreActionsIcon.setOnClickListener(onInfoClick.toViewOnClickListener())
    }

    /**
     * The index callback goes to the presenter rather than to a view. setPrimaryAction and
     * setActionButtons feed the same presenter.
     */
    override fun setPositionListener(index: ((Int?) -> Unit)?) {
        actionsView.setOnClickListeners(index)
    }

    override fun setPrimaryAction(primaryAction: CardAction, pos: Int) {
        actionsView.bindAt(primaryAction, pos)
    }

    override fun setActionButtons(podcastActions: List<CardAction>?) {
        actionsView.bindAll(podcastActions)
    }

    override fun setSecondaryAction(secondaryAction: CardAction, pos: Int) {
        // No-op
    }

    override fun setOnIndexChangedListener(index: ((Int?) -> Unit)?) {
        // No-op
    }

    override fun setOnRetryClickListener(retry: (() -> Unit)?) {
        // No-op
    }

    override fun setIcon1Image(icon: Drawable?, description: String?) {
        primaryIcon.setDrawableOrGone(icon, description)
    }

    override fun setIcon2Image(icon: Drawable?, description: String?) {
        secondaryIcon.setDrawableOrGone(icon, description)
    }

    /**
     * Visibility follows the icon alone: a null icon hides the badge even when a description is
     * given, and that description is still stored.
     */
    override fun setBadgeImage(icon: Drawable?, description: String?) {
        badgeView.icon = icon
        badgeView.contentDescription = description
        badgeView.visibility = if (icon == null) View.GONE else View.VISIBLE
    }

    override fun setImage(icon: Drawable?, description: String?) {
        // No-op
    }

    override fun setIcons(icons: List<Pair<Drawable?, String?>>?) {
        // No-op
    }

    override fun setTitleText(title: String?) {
        titleText.setTextAndGoneIfNullOrEmpty(title)
        // This must run after setTextAndGoneIfNullOrEmpty, because updateForeground reads the visibility it has
        // just set. The other text setters follow the same order.
        updateForeground()
    }

    override fun setSubtitleText(subtitle: String?) {
        // No-op
    }

    override fun setExtraTitleText(sub: String?) {
        extraTitleText.setTextAndGoneIfNullOrEmpty(sub)
        updateForeground()
    }

    override fun setDetailsText(details: String?) {
        detailsText.setTextAndGoneIfNullOrEmpty(details)
        updateForeground()
    }

    override fun setSupplementaryText(details: String?) {
        // No-op
    }

    override fun setIncentiveText(label: String?) {
        // No-op
    }

    override fun setLabelText(label: String?) {
        highlightText.setTextAndGoneIfNullOrEmpty(label)
        updateForeground()
    }

    override fun setDescriptionText(description: String?) {
        // No-op
    }

    override fun setTaggedText(text: String?, isStatus: Boolean?, tag: String?) {
        // no-op
    }

    override fun setAction(callToAction: CardAction?) {
        // No-op
    }

    override fun setActions(actions: List<CardAction>?) {
        // No-op
    }

    override fun setOnDetailsClickListener(details: (() -> Unit)?) {
        // No-op
    }

    override fun setBadgeCount(count: Int?) {
        // No-op
    }

    /**
     * A progress of 0 or less makes the bar INVISIBLE rather than GONE, so it keeps its space in
     * the layout. For example, progress 0 with secondaryProgress 40 still hides the bar.
     */
    override fun setProgress(progress: Int, secondaryProgress: Int) {
        progressBar.setProgress(progress, secondaryProgress)
        progressBar.secondaryProgress = secondaryProgress
        progressBar.visibility = if (progress > 0) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Only the progress color is cleared here. Texts, icons, listeners and the chosen foreground
     * keep their values until the next bind overwrites them.
     */
    override fun reset() {
        progressBar.setProgressColor(null)
    }

    /**
     * Enable or Disable Gradient depending of text visibility
     */
    private fun updateForeground() {
        // INVISIBLE counts as hidden here, the same as GONE. Example: if only highlightText is
        // VISIBLE after setLabelText, visible is true and the gradient layers are used; if all
        // four are hidden, defaultBackground is used.
        val visible = titleText.visibility == View.VISIBLE ||
            extraTitleText.visibility == View.VISIBLE ||
            detailsText.visibility == View.VISIBLE ||
            highlightText.visibility == View.VISIBLE

        mainImage.foreground = if (visible) layerBackground else defaultBackground
    }
}
