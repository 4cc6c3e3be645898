/*
 * Binds a horizontal card layout through the ItemView contract. The constructor finds every child
 * view and wires one call-to-action view into a CallToActionPresenter, and the setters fill in
 * text, icons, badge and progress. Two constructor flags gate the first two icons and the
 * description. A shadow view depends on the subtitle's visibility and on icon3's drawable, so both
 * setters that change those inputs call updateShadowVisibility afterwards. Action buttons, the
 * primary action and both position listeners all go through ctaController.
 */
package app.cards

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.callaction.ActionDescription
import app.callaction.BaseActionBinder
import app.callaction.CallToActionPresenter
import fr.m6.tornado.template.toViewOnClickListener
import app.widget2.CallToActionStyler
import hu.welnovik.android.rtlmost.R
import app.ui2.setTextOrHide
import fr.m6.tornado.view.setDrawable
import fr.m6.tornado.atoms.setProgress
import com.obnomex.tornado.atom.HorizontalProgressBar
import com.obnomex.tornado.molecule.BadgeView
import com.obnomex.tornado.molecule.CallToActionView

/**
 * When showIcons is false, setIcon1Image and setIcon2Image drop their input. showDescription alone
 * decides whether the description view is visible.
 */
class HorizontalCardHolder(
    private val rootView: View,
    private val showIcons: Boolean,
    private val showDescription: Boolean
) : ItemView {

    override val mainImage: ImageView = rootView.findViewById(R.id.imageview_horizontalcard_image)
    private val badge: BadgeView = rootView.findViewById(R.id.badgeview_horizontalcard)
    private val icon1: ImageView = rootView.findViewById(R.id.imageview_horizontalcard_icon1)
    private val icon2: ImageView = rootView.findViewById(R.id.imageview_horizontalcard_icon2)
    private val icon3: ImageView = rootView.findViewById(R.id.imageview_horizontalcard_icon3)
    private val progressBar: HorizontalProgressBar =
        rootView.findViewById(R.id.progressbar_horizontalcard)
    private val titleView: TextView = rootView.findViewById(R.id.textview_horizontalcard_title)
    private val extraTitleView: TextView =
        rootView.findViewById(R.id.textview_horizontalcard_extratitle)
    private val highlightView: TextView =
        rootView.findViewById(R.id.textview_horizontalcard_highlight)
    private val detailView: TextView = rootView.findViewById(R.id.textview_horizontalcard_detail)
    private val extraHighlightView: TextView =
        rootView.findViewById(R.id.textview_horizontalcard_extraHighlight)
    private val downloadStatusView: TextView =
        rootView.findViewById(R.id.textview_horizontalcard_downloadStatus)

    private val callToAction: CallToActionView =
        rootView.findViewById(R.id.callToAction_horizontalcard_secondary2)
    private val descriptionView: TextView = rootView.findViewById(R.id.textview_horizontalcard_description)

    private val shadowView: View = rootView.findViewById(R.id.view_horizontalcard_shadow)

    private fun updateShadowVisibility() {
        // The shadow follows the subtitle view's visibility after setTextOrHide has run, not its
        // text, and icon3's drawable. For example, a visible subtitle with no icon3 drawable shows
        // the shadow, while a subtitle that is not VISIBLE and no drawable hides it.
        shadowView.isVisible = extraHighlightView.visibility == View.VISIBLE || icon3.drawable != null
    }


    /**
     * For a download action, the styler binds it and its statusText goes to downloadStatusView.
     * With no download action, null is passed to setTextOrHide.
     */
    private val actionBinder = object : BaseActionBinder() {
        override fun bindHelper(
            callToActionHelper: CallToActionStyler,
            downloadAction: CardAction.Download?
        ) {
            callToActionHelper.bindAction(downloadAction)
            downloadStatusView.setTextOrHide(downloadAction?.statusText)
        }
    }

    /**
     * The map has a single entry, so secondary slot 2 is the only one tied to a view here:
     * callToAction, bound through actionBinder.
     */
    private val ctaController = CallToActionPresenter(
        rootView.context,
        secondaryActionDescription = mapOf(Pair(2, ActionDescription(callToAction, actionBinder)))
    )

    override val secondaryImage: ImageView?
        get() = null

    override val iconImage: ImageView?
        get() = null

    override val view: View
        get() = rootView

    override fun setOnRetryClickListener(onClick: (() -> Unit)?) {
        // not used
    }

    override fun setImage(image: Drawable?, imageUrl: String?) {
        // The image goes into icon3, not mainImage, so the shadow must be recomputed afterwards
        // from icon3's new drawable.
        icon3.setDrawable(image, imageUrl)
        updateShadowVisibility()
    }

    override fun setAction(action: CardAction?) {
        // not used
    }

    override fun setOnInfoClickListener(onClick: (() -> Unit)?) {
        // not used
    }

    override fun setOnDetailsClickListener(onClick: (() -> Unit)?) {
        // not used
    }

    override fun setActions(actions: List<CardAction>?) {
        // not used
    }

    override fun setPrimaryAction(action: CardAction, payloadIndex: Int) {
        // payloadIndex is passed as given, and the presenter decides which slot it reaches.
        ctaController.bindAt(action, payloadIndex)
    }

    override fun setSecondaryAction(action: CardAction, payloadIndex: Int) {
        // not used
    }

    override fun setActionButtons(actions: List<CardAction>?) {
        ctaController.bindAll(actions)
    }

    override fun setPositionListener(onPositionChanged: ((Int?) -> Unit)?) {
        // Both position listeners route to the same presenter method, so they act on the same
        // call-to-action click handlers.
        ctaController.setOnClickListeners(onPositionChanged)
    }

    override fun setOnIndexChangedListener(onIndexChanged: ((Int?) -> Unit)?) {
        ctaController.setOnClickListeners(onIndexChanged)
    }

    override fun setProgress(progress: Int, max: Int) {
        progressBar.setProgress(progress, max)
        // Secondary progress is pinned to max, so the secondary track is always full. For example,
        // progress 30 and max 100 draws 30 of 100 over a full secondary track.
        progressBar.secondaryProgress = max
        // INVISIBLE, not GONE, keeps the bar's layout space: progress 0 or below hides it without
        // shifting the other views, and progress 1 shows it.
        progressBar.isInvisible = progress <= 0
    }

    override fun setIcons(icons: List<Pair<Drawable?, String?>>?) {
        // not used
    }

    override fun setIcon1Image(icon1Image: Drawable?, imageUrl: String?) {
        // With showIcons false the call returns without touching icon1, so it keeps whatever the
        // layout gave it.
        if (showIcons) icon1.setDrawable(icon1Image, imageUrl)
    }

    override fun setIcon2Image(icon2Image: Drawable?, imageUrl: String?) {
        if (showIcons) icon2.setDrawable(icon2Image, imageUrl)
    }

    override fun setBadgeImage(badgeImage: Drawable?, description: String?) {
        badge.icon = badgeImage
        badge.contentDescription = description
        // GONE, not INVISIBLE, so a card without a badge image gives up the badge's space. The
        // content description is still stored.
        badge.visibility = if (badgeImage == null) View.GONE else View.VISIBLE
    }

    override fun setTitleText(title: String?) {
        titleView.setTextOrHide(title)
    }

    override fun setExtraTitleText(extraTitle: String?) {
        extraTitleView.setTextOrHide(extraTitle)
    }

    override fun setSubtitleText(extraText: String?) {
        extraHighlightView.setTextOrHide(extraText)
        updateShadowVisibility()
    }

    override fun setLabelText(label: String?) {
        highlightView.setTextOrHide(label)
    }

    override fun setDetailsText(details: String?) {
        detailView.setTextOrHide(details)
    }

    override fun setIncentiveText(incentive: String?) {
        // not used
    }

    override fun setSupplementaryText(text: String?) {
        // not used
    }

    override fun setTaggedText(text: String?, isSuggestion: Boolean?, tag: String?) {
        // not used
    }

    override fun setDescriptionText(description: String?) {
        // The text is always written, but visibility depends only on showDescription, so a null or
        // empty description stays visible when the flag is true.
        descriptionView.text = description
        descriptionView.isVisible = showDescription
    }

    override fun setBadgeCount(value: Int?) {
        // not used
    }

    override fun setClickListener(onClick: (() -> Unit)?) {
        rootView.setOnClickListener(onClick.toViewOnClickListener())
    }

    override fun reset() {
        // Only the progress color is cleared; text, icons, badge and action bindings keep their
        // last values until the next setters run.
        progressBar.setProgressColor(null)
    }
}
