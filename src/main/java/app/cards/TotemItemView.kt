/*
 * Binds a totem card layout: a foreground image exposed as the main image, a badge shown only when
 * it has an image, two optional icons and a click handler on the root view. Child views are looked
 * up once at construction, so the layout must contain all four ids. The showIcons flag, fixed at
 * construction, decides whether the icon setters touch the icon views at all. Text, action,
 * position and progress setters have empty bodies, so clear() affects only the main image, the
 * icons, the badge, the click listener and the default long-click handling.
 */
package app.cards

import fr.m6.tornado.view.setDrawableOrGone
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import app.resources8.ViewIds
import fr.m6.tornado.template.toViewOnClickListener
import com.obnomex.tornado.molecule.BadgeView
import com.obnomex.tornado.widget.ForegroundImageView

class TotemItemView(override val view: View, private val showIcons: Boolean) : ItemView {
    private val image = view.findViewById<ForegroundImageView>(ViewIds.imageview_totem_image)
    private val badge = view.findViewById<BadgeView>(ViewIds.badgeview_totem)
    private val icon1 = view.findViewById<ImageView>(ViewIds.imageview_totem_icon1)
    private val icon2 = view.findViewById<ImageView>(ViewIds.imageview_totem_icon2)

    /**
     * This is the only image view exposed. secondaryImage and iconImage are null, so clear() hands
     * only this one to setDrawable.
     */
    override val mainImage: ImageView
        get() = image

    override val secondaryImage: ImageView?
        get() = null

    override val iconImage: ImageView?
        get() = null

    /**
     * The picture is bound through mainImage instead, and this setter leaves it untouched.
     */
    override fun setImage(image: Drawable?, description: String?) {}

    override fun setIcon1Image(image: Drawable?, description: String?) {
        // With showIcons false, both icon views keep whatever the layout gave them, including
        // after clear().
        if (showIcons) {
            icon1.setDrawableOrGone(image, description)
        }
    }

    override fun setIcon2Image(image: Drawable?, description: String?) {
        if (showIcons) {
            icon2.setDrawableOrGone(image, description)
        }
    }

    override fun setIcons(icons: List<Pair<Drawable?, String?>>?) {}

    override fun setTitleText(text: String?) {}

    override fun setExtraTitleText(text: String?) {}

    override fun setDescriptionText(text: String?) {}

    override fun setSupplementaryText(text: String?) {}

    override fun setLabelText(text: String?) {}

    override fun setSubtitleText(text: String?) {}

    override fun setIncentiveText(text: String?) {}

    override fun setDetailsText(text: String?) {}

    /**
     * The listener goes on the whole card's root view, so a tap anywhere on the card triggers it.
     */
    override fun setClickListener(listener: Function0<Unit>?) {
        view.setOnClickListener(listener.toViewOnClickListener())
    }

    override fun setOnInfoClickListener(listener: Function0<Unit>?) {}

    override fun setOnDetailsClickListener(listener: Function0<Unit>?) {}

    override fun setOnRetryClickListener(listener: Function0<Unit>?) {}

    override fun setPrimaryAction(action: CardAction, actionProgress: Int) {}

    override fun setSecondaryAction(action: CardAction, actionProgress: Int) {}

    override fun setActionButtons(action: List<CardAction>?) {}

    override fun setAction(action: CardAction?) {}

    override fun setActions(action: List<CardAction>?) {}

    override fun setPositionListener(listener: Function1<Int?, Unit>?) {}

    override fun setOnIndexChangedListener(listener: Function1<Int?, Unit>?) {}

    override fun setTaggedText(tag: String?, emphasized: Boolean?, moreLabel: String?) {}

    override fun setBadgeImage(image: Drawable?, description: String?) {
        // Only the badge image and description are shown. setBadgeCount is a no-op, so a count
        // never appears.
        // A null image hides the badge so that it takes no layout space.
        badge.icon = image
        // Assigned even when null, so clear() also drops the previous item's accessibility
        // description.
        badge.contentDescription = description
        badge.visibility = if (image == null) View.GONE else View.VISIBLE
    }

    override fun setBadgeCount(count: Int?) {}

    override fun setProgress(value: Int, max: Int) {}

    override fun reset() {}
}
