/*
 * Binds a vertical picture card: one picture exposed as the main image, an extra title and a
 * description passed to setTextOrHide, and a click handler on the root view. The three child views
 * are looked up once at construction, so the layout must contain their ids. Every other setter has
 * an empty body. As a result, clear() resets only the picture, both texts, the click listener and
 * the default long-click handling.
 */
package app.cards

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.resources8.ViewIds
import fr.m6.tornado.template.toViewOnClickListener
import app.ui2.setTextOrHide

class VerticalPictureItemView(override val view: View) : ItemView {
    private val pictureView = view.findViewById<ImageView>(ViewIds.imageView_verticalPicture_image)
    private val extraTitleView = view.findViewById<TextView>(ViewIds.textView_verticalPicture_extratitle)
    private val descriptionView = view.findViewById<TextView>(ViewIds.textView_verticalPicture_description)

    override val mainImage: ImageView
        get() = pictureView

    /**
     * With secondaryImage and iconImage both null, clear() hands only the picture to setDrawable.
     */
    override val secondaryImage: ImageView?
        get() = null

    override val iconImage: ImageView?
        get() = null

    /**
     * Leaves the picture untouched, because callers reach it through mainImage.
     */
    override fun setImage(image: Drawable?, description: String?) {}

    override fun setIcon1Image(image: Drawable?, description: String?) {}

    override fun setIcon2Image(image: Drawable?, description: String?) {}

    override fun setIcons(icons: List<Pair<Drawable?, String?>>?) {}

    override fun setTitleText(text: String?) {}

    override fun setExtraTitleText(text: String?) {
        // Null is passed straight to setTextOrHide, so the empty state set by clear() depends on that
        // call.
        extraTitleView.setTextOrHide(text)
    }

    override fun setDescriptionText(text: String?) {
        // Handled independently of the extra title, so either text can be set without the other.
        descriptionView.setTextOrHide(text)
    }

    override fun setSupplementaryText(text: String?) {}

    override fun setLabelText(text: String?) {}

    override fun setSubtitleText(text: String?) {}

    override fun setIncentiveText(text: String?) {}

    override fun setDetailsText(text: String?) {}

    override fun setClickListener(listener: Function0<Unit>?) {
        // The listener goes on the root view, not on the picture, so the whole card is the tap
        // target.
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

    override fun setBadgeImage(image: Drawable?, description: String?) {}

    override fun setBadgeCount(count: Int?) {}

    override fun setProgress(value: Int, max: Int) {}

    override fun reset() {}
}
