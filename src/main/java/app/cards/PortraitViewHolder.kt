/*
 * Binds the poster-style card, which has one main image, two small icon slots and a tap target
 * covering the whole card. The main image is found once and exposed as mainImage rather than set
 * through setImage. The icons are set independently through setDrawableOrGone, each with its own
 * content description. Every other ItemView setter has an empty body, so titles, progress, actions
 * and the other fields leave this layout untouched.
 */
package app.cards

import fr.m6.tornado.view.setDrawableOrGone
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import app.resources8.ViewIds
import fr.m6.tornado.template.toViewOnClickListener
import com.obnomex.tornado.widget.ForegroundImageView

class PortraitViewHolder(view: View) : ItemView {

    override val view: View
    override val mainImage: ForegroundImageView
    private val icon1View: ImageView
    private val icon2View: ImageView

    override val secondaryImage: ImageView? get() = null
    override val iconImage: ImageView? get() = null

    init {
        this.view = view
        // setImage binds nothing here, so this reference is the only path to the main image.
        this.mainImage = view.findViewById(ViewIds.imageview_portrait_image)
        this.icon1View = view.findViewById(ViewIds.imageview_portrait_icon1)
        this.icon2View = view.findViewById(ViewIds.imageview_portrait_icon2)
    }

    override fun setPositionListener(listener: ((Int?) -> Unit)?) {
    }

    override fun setClickListener(listener: (() -> Unit)?) {
        // The whole card view is the click target, and the nullable listener is converted before
        // it is attached.
        view.setOnClickListener(listener.toViewOnClickListener())
    }

    override fun setOnDetailsClickListener(listener: (() -> Unit)?) {
    }

    override fun setOnInfoClickListener(listener: (() -> Unit)?) {
    }

    override fun setOnRetryClickListener(listener: (() -> Unit)?) {
    }

    override fun setProgress(value: Int, secondaryValue: Int) {
    }

    override fun setTitleText(text: String?) {
    }

    override fun setTaggedText(text: String?, tag: Boolean?, contentDescription: String?) {
    }

    override fun setDescriptionText(text: String?) {
    }

    override fun setSupplementaryText(text: String?) {
    }

    override fun setIncentiveText(text: String?) {
    }

    override fun setDetailsText(text: String?) {
    }

    override fun setExtraTitleText(text: String?) {
    }

    override fun setBadgeImage(drawable: Drawable?, contentDescription: String?) {
    }

    override fun setBadgeCount(count: Int?) {
    }

    override fun setImage(drawable: Drawable?, contentDescription: String?) {
    }

    /**
     * Each icon slot takes its drawable and content description together, so the two icons can be
     * filled or emptied independently of each other.
     */
    override fun setIcon1Image(drawable: Drawable?, contentDescription: String?) {
        icon1View.setDrawableOrGone(drawable, contentDescription);
    }

    override fun setIcon2Image(drawable: Drawable?, contentDescription: String?) {
        icon2View.setDrawableOrGone(drawable, contentDescription);
    }

    override fun setLabelText(text: String?) {
    }

    override fun setPrimaryAction(action: CardAction, index: Int) {
    }

    override fun setSecondaryAction(action: CardAction, index: Int) {
    }

    override fun setActionButtons(list: List<CardAction>?) {
    }

    override fun setSubtitleText(text: String?) {
    }

    override fun setAction(action: CardAction?) {
    }

    override fun setActions(list: List<CardAction>?) {
    }

    override fun reset() {
    }

    override fun setIcons(list: List<Pair<Drawable?, String?>>?) {
    }

    override fun setOnIndexChangedListener(listener: ((Int?) -> Unit)?) {
    }

}
