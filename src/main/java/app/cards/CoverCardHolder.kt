/*
 * Adapts a cover card layout to the ItemView contract. The constructor looks up three child views
 * once, and only click, title, icon 1 and main image access reach them. Clicks go to the card
 * child rather than the root view. The title goes into the CoverView, mainImage exposes the
 * CoverView's own image view, and icon 1 lands in a separate ImageView. The other setters leave
 * the views untouched, and secondaryImage and iconImage report null.
 */
package app.cards

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import fr.m6.tornado.template.toViewOnClickListener
import hu.welnovik.android.rtlmost.R
import fr.m6.tornado.view.setDrawable
import com.obnomex.tornado.molecule.CoverView

class CoverCardHolder(private val rootView: View) : ItemView {

    /**
     * These lookups run in the constructor, so rootView must already hold all three ids; a missing
     * id fails here, because the properties are non-null.
     */
    private val coverView: CoverView = rootView.findViewById(R.id.coverView_cover)
    private val coverImage: ImageView = rootView.findViewById(R.id.imageView_cover)
    private val cardView: View = rootView.findViewById(R.id.coverView_card)

    override fun setClickListener(onClick: (() -> Unit)?) {
        cardView.setOnClickListener(onClick.toViewOnClickListener())
        // This runs after setOnClickListener because that call makes the view clickable; resetting
        // it here keeps a null callback from leaving the card clickable with nothing to run
        // (onClick null gives isClickable false).
        cardView.isClickable = onClick != null
    }

    override val secondaryImage: ImageView?
        get() = null

    override fun setDescriptionText(description: String?) {
        // not used
    }

    override fun setActions(actions: List<CardAction>?) {
        // not used
    }

    override fun setAction(action: CardAction?) {
        // not used
    }

    override fun setBadgeCount(value: Int?) {
        // not used
    }

    override val iconImage: ImageView?
        get() = null

    override fun setOnRetryClickListener(onClick: (() -> Unit)?) {
        // not used
    }

    override fun setSubtitleText(extraText: String?) {
        // not used
    }

    override fun setImage(image: Drawable?, imageUrl: String?) {
        // not used
    }

    /**
     * This is the image inside the CoverView, not coverImage, so whatever loads the main picture
     * draws into the cover itself.
     */
    override val mainImage: ImageView
        get() = coverView.imageView

    override val view: View
        get() = rootView

    override fun setOnDetailsClickListener(onClick: (() -> Unit)?) {
        // not used
    }

    override fun setOnInfoClickListener(onClick: (() -> Unit)?) {
        // not used
    }

    override fun reset() {
        // not used
    }

    override fun setIcon2Image(icon2Image: Drawable?, imageUrl: String?) {
        // not used
    }

    override fun setLabelText(label: String?) {
        // not used
    }

    override fun setIcon1Image(icon1Image: Drawable?, description: String?) {
        // Icon 1 goes into coverImage, a view separate from the CoverView's own image, and the
        // description travels with the drawable.
        coverImage.setDrawable(icon1Image, description)
    }

    override fun setProgress(progress: Int, max: Int) {
        // not used
    }

    override fun setOnIndexChangedListener(onIndexChanged: ((Int?) -> Unit)?) {
        // not used
    }

    override fun setPrimaryAction(action: CardAction, payloadIndex: Int) {
        // not used
    }

    override fun setSupplementaryText(text: String?) {
        // not used
    }

    override fun setSecondaryAction(action: CardAction, payloadIndex: Int) {
        // not used
    }

    override fun setIncentiveText(incentive: String?) {
        // not used
    }

    override fun setDetailsText(details: String?) {
        // not used
    }

    override fun setExtraTitleText(extraTitle: String?) {
        // not used
    }

    override fun setTitleText(title: String?) {
        // The title is handed straight to the CoverView, with null passed through unchanged.
        coverView.title = title
    }

    override fun setBadgeImage(badgeImage: Drawable?, description: String?) {
        // not used
    }

    override fun setIcons(icons: List<Pair<Drawable?, String?>>?) {
        // not used
    }

    override fun setActionButtons(actions: List<CardAction>?) {
        // not used
    }

    override fun setTaggedText(text: String?, isSuggestion: Boolean?, tag: String?) {
        // not used
    }

    override fun setPositionListener(onPositionChanged: ((Int?) -> Unit)?) {
        // not used
    }
}
