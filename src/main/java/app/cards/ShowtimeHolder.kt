/*
 * Binds card data into a showtime card made of an image with the theme's ripple, a logo exposed as
 * secondaryImage, four text views and two MaterialButtons. The card-level click and setAction both
 * target the primary button. setActionButtons shows only the first action of its list on the
 * secondary button, and setPositionListener reports index 0 when that button is tapped. Setters
 * for fields this card does not show have empty bodies, and reset does nothing, so every value
 * stays until it is set again.
 */
package app.cards

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.cards.CardAction.Simple as SimpleAction
import app.resources8.ViewIds
import com.obnomex.tornado.widget.ForegroundImageView
import com.google.android.material.button.MaterialButton
import fr.m6.tornado.atoms.resolveDrawableAttribute
import hu.welnovik.android.rtlmost.R
import fr.m6.tornado.template.toViewOnClickListener
import fr.m6.tornado.view.setTextAndGoneIfNullOrEmpty

class ShowtimeHolder(override val view: View) :
    ItemView {
    override val mainImage: ForegroundImageView = view.findViewById(
        ViewIds.foregroundImageView_showtime_image
    )
    /**
     * This property is non-null, unlike iconImage, so callers can load the logo into it; nothing
     * in this holder writes to it.
     */
    override val secondaryImage: ImageView = view.findViewById(ViewIds.imageView_showtime_logo)

    private val titleText: TextView = view.findViewById(ViewIds.textView_showtime_title)
    private val descriptionText: TextView = view.findViewById(ViewIds.textView_showtime_description)
    private val detailsText: TextView = view.findViewById(ViewIds.textView_showtime_details)
    private val extraDetailsText: TextView =
        view.findViewById(ViewIds.textView_showtime_extraDetails)
    private val primaryButton: MaterialButton = view.findViewById(
        ViewIds.button_showtime_primaryButton
    )
    private val secondaryButton: MaterialButton = view.findViewById(
        ViewIds.button_showtime_secondaryButton
    )

    init {
        // The foreground is built once from mainImage and never changes after this.
        // Click feedback: the theme's ripple drawn over the image
        mainImage.foreground = mainImage.context.resolveDrawableAttribute(R.attr.selectableItemBackground)
    }

    override val iconImage: ImageView?
        get() = null

    override fun setOnRetryClickListener(retry: (() -> Unit)?) {
        // No-op
    }

    /**
     * The callback is attached to the primary button, not to the root view, so tapping the image
     * or the texts does not fire it.
     */
    override fun setClickListener(click: (() -> Unit)?) {
        primaryButton.setOnClickListener(click.toViewOnClickListener())
    }

    override fun setTitleText(title: String?) {
        titleText.setTextAndGoneIfNullOrEmpty(title)
    }

    override fun setLabelText(label: String?) {
        // No-op
    }

    override fun setSubtitleText(subtitle: String?) {
        // No-op
    }

    override fun setDescriptionText(description: String?) {
        descriptionText.setTextAndGoneIfNullOrEmpty(description)
    }

    override fun setExtraTitleText(sub: String?) {
        // No-op
    }

    override fun setDetailsText(details: String?) {
        detailsText.setTextAndGoneIfNullOrEmpty(details)
    }

    override fun setSupplementaryText(label: String?) {
        extraDetailsText.setTextAndGoneIfNullOrEmpty(label)
    }

    override fun setIncentiveText(label: String?) {
        // No-op
    }

    override fun setImage(icon: Drawable?, description: String?) {
        // No-op
    }

    override fun setIcons(icons: List<Pair<Drawable?, String?>>?) {
        // No-op
    }

    override fun setIcon1Image(icon: Drawable?, description: String?) {
        // No-op
    }

    override fun setIcon2Image(icon: Drawable?, description: String?) {
        // No-op
    }

    override fun setActions(actions: List<CardAction>?) {
        // No-op
    }

    override fun setTaggedText(text: String?, isStatus: Boolean?, tag: String?) {
        // no-op
    }

    override fun setPrimaryAction(action: CardAction, index: Int) {
        // No-op
    }

    override fun setOnInfoClickListener(info: (() -> Unit)?) {
        // No-op
    }

    override fun setPositionListener(index: ((Int?) -> Unit)?) {
        // The secondary button shows the first action of the list
        secondaryButton.setOnClickListener { index?.invoke(0) }
    }

    override fun setSecondaryAction(action: CardAction, index: Int) {
        // No-op
    }

    override fun setOnDetailsClickListener(details: (() -> Unit)?) {
        // No-op
    }

    override fun setBadgeImage(icon: Drawable?, description: String?) {
        // No-op
    }

    override fun setOnIndexChangedListener(onIndexChangedListener: ((Int?) -> Unit)?) {
        // No-op
    }

    override fun setAction(callToAction: CardAction?) {
        // The check passes for null as well as for a Simple action, and any other CardAction
        // subtype leaves the button exactly as the previous bind left it. A null action clears the
        // icon, text and content description and hides the button.
        if (callToAction is SimpleAction?) {
            primaryButton.visibility =
                if (callToAction?.text?.isNotEmpty() == true) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            primaryButton.icon = callToAction?.drawable
            primaryButton.text = callToAction?.text
            primaryButton.contentDescription = callToAction?.contentDescription
        }
    }

    override fun setActionButtons(actions: List<CardAction>?) {
        // Only the first action is used. An empty or null list gives null here, which hides the
        // secondary button and clears its content.
        val callToAction = actions?.firstOrNull()
        if (callToAction is SimpleAction?) {
            secondaryButton.visibility =
                if (callToAction?.text?.isNotEmpty() == true) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            secondaryButton.icon = callToAction?.drawable
            secondaryButton.text = callToAction?.text
            secondaryButton.contentDescription = callToAction?.contentDescription
        }
    }

    override fun setBadgeCount(count: Int?) {
        // No - op
    }

    override fun setProgress(progress: Int, secondaryProgress: Int) {
        // No - op
    }

    override fun reset() {
        // No - op
    }
}
