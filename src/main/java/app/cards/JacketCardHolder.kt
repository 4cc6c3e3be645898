/*
 * Adapts a jacket card layout, made of a main image, two icons and a badge, to the ItemView
 * contract. Child views are looked up once in the constructor, and clicks are set on the root
 * view. The two icon setters forward their drawable and URL to setDrawable, and the badge is shown
 * only while it has a drawable. Title and the other text setters leave the layout unchanged, and
 * secondaryImage and iconImage report null.
 */
package app.cards

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import fr.m6.tornado.template.toViewOnClickListener
import hu.welnovik.android.rtlmost.R
import fr.m6.tornado.view.setDrawable
import com.obnomex.tornado.molecule.BadgeView
import com.obnomex.tornado.widget.ForegroundImageView

class JacketCardHolder(private val rootView: View) : ItemView {

    /**
     * Declared with the ForegroundImageView type so callers get that subtype's API. Nothing in
     * this class draws into it.
     */
    override val mainImage: ForegroundImageView = rootView.findViewById(R.id.imageview_jacket_image)
    private val icon1: ImageView = rootView.findViewById(R.id.imageview_jacket_icon1)
    private val icon2: ImageView = rootView.findViewById(R.id.imageview_jacket_icon2)
    private val badge: BadgeView = rootView.findViewById(R.id.badgeview_jacket)

    override fun setClickListener(onClick: (() -> Unit)?) {
        // Only the listener is replaced; the root view's isClickable is not reset here when
        // onClick is null.
        rootView.setOnClickListener(onClick.toViewOnClickListener())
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
        // The drawable and imageUrl are both handed to setDrawable, which decides how icon2 shows
        // them.
        icon2.setDrawable(icon2Image, imageUrl)
    }

    override fun setLabelText(label: String?) {
        // not used
    }

    override fun setIcon1Image(icon1Image: Drawable?, imageUrl: String?) {
        // Same as icon 2, but it targets icon1.
        icon1.setDrawable(icon1Image, imageUrl)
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
        // not used
    }

    override fun setBadgeImage(badgeImage: Drawable?, description: String?) {
        // Like an icon: a null drawable hides the badge so that it takes no layout space.
        badge.icon = badgeImage
        // The description is stored even when a null drawable hides the badge, so it is already in
        // place when a later call shows it.
        badge.contentDescription = description
        badge.visibility = if (badgeImage == null) View.GONE else View.VISIBLE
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
