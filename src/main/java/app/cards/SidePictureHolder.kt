/*
 * Binds card data into a side-picture card with a main image, an observable logo, three text views
 * and one primary button. The holder registers itself as the logo's listener. Each change to the
 * logo's drawable then updates the logo's own visibility and after that the title's. The title is
 * shown only while there is no logo drawable and its text is non-empty. setClickListener and
 * setAction both act on the primary button; the other setters have empty bodies and reset does
 * nothing.
 */
package app.cards

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.cards.CardAction.Simple as SimpleAction
import app.resources8.ViewIds
import fr.m6.tornado.widget.ObservableImageView
import com.google.android.material.button.MaterialButton
import fr.m6.tornado.template.toViewOnClickListener
import fr.m6.tornado.view.setTextAndGoneIfNullOrEmpty

class SidePictureHolder(override val view: View) :  ItemView, ObservableImageView.Listener {
    override val mainImage: ImageView = view.findViewById(ViewIds.imageView_sidePicture_image)
    /**
     * This is typed as ObservableImageView so that init can attach this holder as its listener.
     */
    override val secondaryImage: ObservableImageView =
        view.findViewById(ViewIds.imageView_sidePicture_logo)

    private val titleText: TextView = view.findViewById(ViewIds.textView_sidePicture_title)
    private val extraTitleText: TextView =
        view.findViewById(ViewIds.textView_sidePicture_extratitle)
    private val descriptionText: TextView =
        view.findViewById(ViewIds.textView_sidePicture_description)
    private val primaryButton: MaterialButton =
        view.findViewById(ViewIds.button_sidePicture_primaryButton)

    init {
        secondaryImage.listener = this
    }

    override val iconImage: ImageView?
        get() = null

    override fun setOnRetryClickListener(retry: (() -> Unit)?) {
        // No-op
    }

    override fun setClickListener(click: (() -> Unit)?) {
        primaryButton.setOnClickListener(click.toViewOnClickListener())
    }

    override fun setTitleText(title: String?) {
        // The text is set directly, not through setTextAndGoneIfNullOrEmpty, because visibility also depends on
        // the logo.
        titleText.text = title
        updateTitleVisibility()
    }

    /**
     * Listener callback: it hides the logo when its drawable becomes null, then recomputes the
     * title, which depends on the same drawable.
     */
    override fun onImageViewDrawableChanged(drawable: Drawable?) {
        secondaryImage.visibility = if (drawable != null) {
            View.VISIBLE
        } else {
            View.GONE
        }
        updateTitleVisibility()
    }

    /**
     * This method reads the logo's current drawable instead of taking a parameter, so it gives the
     * same answer whether setTitleText or the logo callback calls it. Example: title "Live" with
     * no logo gives VISIBLE; once a logo drawable arrives the title becomes GONE; a title of "" is
     * GONE either way.
     */
    private fun updateTitleVisibility() {
        titleText.visibility = if (secondaryImage.drawable == null && !titleText.text.isNullOrEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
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
        extraTitleText.setTextAndGoneIfNullOrEmpty(sub)
    }

    override fun setDetailsText(details: String?) {
        // No-op
    }

    override fun setSupplementaryText(label: String?) {
        // No-op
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

    override fun setTaggedText(label: String?, isStatus: Boolean?, tag: String?) {
        // No-op
    }

    override fun setPrimaryAction(action: CardAction, index: Int) {
        // No-op
    }

    override fun setOnInfoClickListener(info: (() -> Unit)?) {
        // No-op
    }

    override fun setPositionListener(index: ((Int?) -> Unit)?) {
        // No-op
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
        // The check passes for null or a Simple action, and other subtypes leave the button as it
        // was. Only visibility, text and content description are applied here, with no icon, and a
        // null action hides the button.
        if (callToAction is SimpleAction?) {
            primaryButton.visibility =
                if (callToAction?.text?.isNotEmpty() == true) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            primaryButton.text = callToAction?.text
            primaryButton.contentDescription = callToAction?.contentDescription
        }
    }

    override fun setActionButtons(actions: List<CardAction>?) {
        // No-op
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
