/*
 * Binds card data onto the large featured-card layout, implementing the ItemView setters for the
 * fields this layout has. Buttons are handled two ways: the primary and secondary call-to-actions
 * go through a CallToActionPresenter, while the bookmark and more buttons take listeners directly.
 * The title and the logo image share one slot, so the visibility of the title depends on whether
 * the logo currently holds a drawable. This is checked both when the title is set and whenever the
 * logo's drawable changes. Setters whose fields this layout lacks have empty bodies.
 */
package app.cards

import fr.m6.tornado.template.toViewOnClickListener
import fr.m6.tornado.view.setDrawableOrGone
import fr.m6.tornado.atoms.setProgress
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import app.callaction.ActionDescription
import app.callaction.CallToActionPresenter
import androidx.appcompat.graphics.drawable.AnimatedStateListDrawableCompat
import app.resources8.DrawableIds
import app.resources8.ViewIds
import app.ui2.TextViewUtils
import fr.m6.tornado.atoms.resolveDrawableAttribute
import hu.welnovik.android.rtlmost.R
import com.obnomex.tornado.molecule.CallToActionView
import com.obnomex.tornado.widget.ForegroundImageView
import fr.m6.tornado.widget.ObservableImageView

/**
 * Listens to its own logo view, so it can react to drawables that arrive after binding, such as an
 * image that finishes loading later.
 */
class JumbotronViewHolder(view: View) : ItemView, ObservableImageView.Listener {

    override val view: View
    override val mainImage: ForegroundImageView
    override val secondaryImage: ImageView
    override val iconImage: ImageView? get() = null
    private val logoView: ObservableImageView
    private val titleView: TextView
    private val extraTitleView: TextView
    private val descriptionView: TextView
    private val extraDetailsView: TextView
    private val progressBar: ProgressBar
    private val bookmarkButton: CallToActionView
    private val moreButton: CallToActionView
    private val actions: CallToActionPresenter
    private val icon1View: ImageView
    private val icon2View: ImageView

    init {
        this.view = view
        mainImage = view.findViewById(ViewIds.foregroundImageView_jumbotron_image)
        logoView = view.findViewById(ViewIds.imageView_jumbotron_logo)
        titleView = view.findViewById(ViewIds.textView_jumbotron_title)
        extraTitleView = view.findViewById(ViewIds.textView_jumbotron_extraTitle)
        descriptionView = view.findViewById(ViewIds.textView_jumbotron_description)
        extraDetailsView = view.findViewById(ViewIds.textView_jumbotron_extraDetails)
        progressBar = view.findViewById(ViewIds.progressBar_jumbotron)
        // The presenter owns the primary call-to-action and one secondary button registered under
        // key 2. setPrimaryAction, setActionButtons, setAction and setPositionListener all reach
        // the buttons through it rather than through the views.
        actions = CallToActionPresenter(
            context = view.context,
            primaryAction = ActionDescription(view.findViewById<CallToActionView>(ViewIds.callToAction_jumbotron_primary)),
            secondaryActionDescription = mapOf(
                2 to ActionDescription(view.findViewById<CallToActionView>(ViewIds.callToAction_jumbotron_secondary2))
            )
        )
        bookmarkButton = view.findViewById(ViewIds.callToAction_jumbotron_bookmark)
        moreButton = view.findViewById(ViewIds.callToAction_jumbotron_more)
        icon1View = view.findViewById(ViewIds.imageView_jumbotron_icon1)
        icon2View = view.findViewById(ViewIds.imageView_jumbotron_icon2)
        // The logo doubles as the ItemView secondary image, so whatever is loaded there is the
        // drawable that decides whether the title shows.
        secondaryImage = logoView

        // Click feedback: the theme's ripple drawn over the image
        mainImage.foreground = mainImage.context.resolveDrawableAttribute(R.attr.selectableItemBackground)
        // Registered so that onImageViewDrawableChanged() re-runs updateTitleVisibility, which keeps
        // the title matched to whether the logo has a drawable.
        logoView.listener = this;
        // An animated state-list icon animates the change between checked and unchecked;
        // setTaggedText relies on it to jump straight to the current state when rebinding.
        bookmarkButton.icon = AnimatedStateListDrawableCompat.create(
            view.context,
            DrawableIds.asld_check,
            view.context.theme
        );
    }

    override fun setOnIndexChangedListener(listener: ((Int?) -> Unit)?) {
    }

    override fun setPositionListener(listener: ((Int?) -> Unit)?) {
        actions.setOnClickListeners(listener)
    }

    /**
     * Only the primary call-to-action view receives the card click, not the whole card; if the
     * presenter has no primary action, the listener is dropped.
     */
    override fun setClickListener(listener: (() -> Unit)?) {
        actions.primaryAction?.callToActionView
            ?.setOnClickListener(listener.toViewOnClickListener())
    }

    override fun setOnDetailsClickListener(listener: (() -> Unit)?) {
        bookmarkButton.setOnClickListener(listener.toViewOnClickListener())
    }

    override fun setOnInfoClickListener(listener: (() -> Unit)?) {
    }

    /**
     * The listener is converted once and the same click listener is attached to both the more
     * button and the description text, so tapping either fires one callback.
     */
    override fun setOnRetryClickListener(listener: (() -> Unit)?) {
        listener.toViewOnClickListener().let { listener ->
            moreButton.setOnClickListener(listener)
            descriptionView.setOnClickListener(listener)
        }
    }

    /**
     * The bar is hidden unless value is above zero. For example, setProgress(0, 50) hides it,
     * while setProgress(35, 50) shows it with primary progress 35 and secondary progress 50.
     */
    override fun setProgress(value: Int, secondaryValue: Int) {
        progressBar.apply {
            this.setProgress(value, secondaryValue)
            secondaryProgress = secondaryValue
            visibility = if (value <= 0) View.GONE else View.VISIBLE
        }
    }

    override fun setTitleText(text: String?) {
        titleView.text = text
        updateTitleVisibility()
    }

    /**
     * The title shows only while the logo has no drawable, so a card without a logo still displays
     * its name as text. It runs on every title update and on every logo change, since either may
     * happen first.
     */
    fun updateTitleVisibility() {
        titleView.visibility = if (logoView.drawable == null) View.VISIBLE else View.GONE
    }

    /**
     * A null tag hides the bookmark; true or false show it checked or unchecked.
     * jumpToCurrentState skips the transition, so a recycled card shows its state at once instead
     * of animating from the previous one.
     */
    override fun setTaggedText(text: String?, tag: Boolean?, contentDescription: String?) {
        bookmarkButton.apply {
            visibility = if (tag == null) View.GONE else View.VISIBLE
            setChecked(tag ?: false)
            icon?.jumpToCurrentState()
            this.text = text
            this.contentDescription = contentDescription
        }
    }

    override fun setDescriptionText(text: String?) {
        TextViewUtils.setTextOrHide(descriptionView, text)
    }

    override fun setSupplementaryText(text: String?) {
        TextViewUtils.setTextOrHide(extraDetailsView, text)
    }

    override fun setIncentiveText(text: String?) {
    }

    override fun setDetailsText(text: String?) {
    }

    override fun setExtraTitleText(text: String?) {
        TextViewUtils.setTextOrHide(extraTitleView, text)
    }

    override fun setBadgeImage(drawable: Drawable?, contentDescription: String?) {
    }

    override fun setBadgeCount(count: Int?) {
    }

    override fun setImage(drawable: Drawable?, contentDescription: String?) {
    }

    override fun setIcon2Image(drawable: Drawable?, contentDescription: String?) {
        icon2View.setDrawableOrGone(drawable, contentDescription)
    }

    override fun setLabelText(text: String?) {
    }

    override fun setIcon1Image(drawable: Drawable?, contentDescription: String?) {
        icon1View.setDrawableOrGone(drawable, contentDescription)
    }

    override fun setIcons(list: List<Pair<Drawable?, String?>>?) {
    }

    override fun setPrimaryAction(action: CardAction, index: Int) {
        actions.bindAt(action, index)
    }

    override fun setSecondaryAction(action: CardAction, index: Int) {
    }

    override fun setActionButtons(list: List<CardAction>?) {
        actions.bindAll(list)
    }

    override fun setSubtitleText(text: String?) {
    }

    /**
     * Binds one action to the primary view with the primary binder; without a primary action
     * description it does nothing.
     */
    override fun setAction(action: CardAction?) {
        with(actions) {
            primaryAction?.let { primaryAction -> bind(action, primaryAction.callToActionView, primaryAction.actionBinder) }
        }
    }

    override fun setActions(list: List<CardAction>?) {
    }

    override fun reset() {
    }

    override fun onImageViewDrawableChanged(drawable: Drawable?) {
        updateTitleVisibility()
    }
}
