/*
 * Binds an overlay panel to the TornadoTemplate contract. The constructor looks up a logo, an
 * icon, a close button, four text views and a Flow helper inside a ConstraintLayout, then
 * registers itself as the logo's listener. As in JumboTron, the title's visibility follows both
 * the title text and the logo drawable through updateTitleVisibility, but here the title keeps its
 * space. Secondary actions are inflated as image buttons, added to the ConstraintLayout and then
 * referenced by the Flow, and their clicks report the action's index through a callback stored in
 * a field. The close button receives the overlay click, and there is no main image.
 */
package fr.m6.tornado.template

import fr.m6.tornado.mobile.clear
import fr.m6.tornado.view.setTextAndGoneIfNullOrEmpty
import fr.m6.tornado.view.setDrawableOrInvisible
import fr.m6.tornado.view.setDrawableOrGone
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import fr.m6.tornado.widget.ObservableImageView
import hu.welnovik.android.rtlmost.R

/**
 * An overlay layout with a logo, texts, a close button and secondary actions.
 *
 * @param view The tornado template layout.
 */
class JumboTronOverlay(override val view: View) :
    TornadoTemplate,
    ObservableImageView.Listener {
    override val logo: ObservableImageView = view.findViewById(R.id.imageView_jumbotronOverlay_logo)
    val icon2: ImageView = view.findViewById(R.id.imageView_jumbotronOverlay_icon2)
    val constraintLayout = view.findViewById<ConstraintLayout>(R.id.constraintLayout_jumbotronOverlay)
    val closeButton: ImageView = view.findViewById(R.id.imageButton_jumbotronOverlay_cross)
    val title: TextView = view.findViewById(R.id.textView_jumbotronOverlay_title)
    val description: TextView = view.findViewById(R.id.textView_jumbotronOverlay_description)
    val details: TextView = view.findViewById(R.id.textView_jumbotronOverlay_details)
    val extraDetails: TextView = view.findViewById(R.id.textView_jumbotronOverlay_extraDetails)
    val secondaryActions: Flow = view.findViewById(R.id.flow_jumbotronOverlay_secondaryActions)
    /**
     * The callback is read when a button is tapped, not when the button is built, so a listener
     * set before or after setSecondaryActions is used either way. While it is null, taps do
     * nothing.
     */
    var onSecondaryActionClickListener: ((Int) -> Unit)? = null

    init {
        // This lets logo drawable changes reach onImageViewDrawableChanged, so the title is
        // re-evaluated as images load.
        logo.listener = this
    }

    override fun onImageViewDrawableChanged(drawable: Drawable?) {
        updateTitleVisibility()
    }

    @Suppress("UNUSED")
    override fun setIcon1Drawable(drawable: Drawable?, contentDescription: String?) {
        // Not used
    }

    override fun setIcon2Drawable(drawable: Drawable?, contentDescription: String?) {
        icon2.setDrawableOrGone(drawable, contentDescription)
    }

    override fun setTitleText(text: String?) {
        title.text = text
        updateTitleVisibility()
    }

    // The title keeps its space but is hidden when a logo is shown
    fun updateTitleVisibility() {
        title.isInvisible = logo.drawable != null
    }

    override fun setOverlayActionClickListener(onClick: (() -> Unit)?) {
        // The overlay click is bound to the close button alone.
        closeButton.setOnClickListener(onClick.toViewOnClickListener())
    }

    override fun setDescriptionText(text: String?) {
        description.setTextAndGoneIfNullOrEmpty(text)
    }

    override fun setDetailsText(text: String?) {
        details.setTextAndGoneIfNullOrEmpty(text)
    }

    override fun setExtraDetailsText(text: String?) {
        extraDetails.setTextAndGoneIfNullOrEmpty(text)
    }

    override fun setSecondaryActions(actions: List<Action>?) {
        // A null list adds nothing. Inflating against constraintLayout without attaching gives
        // each button ConstraintLayout layout params before addView attaches it. Each action
        // reports its position, so two actions give buttons that report 0 and 1.
        actions?.forEachIndexed { index, action ->
            (
                LayoutInflater.from(view.context)
                    .inflate(R.layout.item_jumbotron_overlay_secondary_action, constraintLayout, false) as ImageButton
                ).also {
                    // Inflated buttons come without an id, and Flow refers to its members by id,
                    // so each button gets a freshly generated unique one.
                    it.id = View.generateViewId()
                    // The lambda captures the loop index, so the callback receives the action's
                    // position in the list, not a view id.
                    it.setOnClickListener { onSecondaryActionClickListener?.invoke(index) }
                    // The action's text goes in the argument where the other templates pass a
                    // content description.
                    it.setDrawableOrInvisible(action.drawable, action.text)
                    constraintLayout.addView(it)
                    // The flow helper lays out the buttons once they have an id and a parent
                    secondaryActions.addView(it)
                }
        }
    }

    @Suppress("UNUSED")
    override fun setPrimaryAction(action: Action?) {
        // Not used
    }

    @Suppress("UNUSED")
    override fun setPrimaryActionClickListener(onClick: (() -> Unit)?) {
        // Not used
    }

    @Suppress("UNUSED")
    override fun setSecondaryActionClickListener(onClick: ((Int?) -> Unit)?) {
        // The buttons' click lambdas read this callback; a function taking Int? is accepted where
        // one taking Int is expected.
        onSecondaryActionClickListener = onClick
    }

    @Suppress("UNUSED")
    override fun setIncentiveText(text: String?) {
        // Not used
    }

    @Suppress("UNUSED")
    override fun setExtraTitleText(text: String?) {
        // Not used
    }

    @Suppress("UNUSED")
    override fun setProgress(current: Int, total: Int) {
        // Not used
    }

    @Suppress("UNUSED")
    override fun setBookmarkAction(text: String?, checked: Boolean?, contentDescription: String?) {
        // Not used
    }

    @Suppress("UNUSED")
    override fun setBookmarkActionClickListener(onClick: (() -> Unit)?) {
        // Not used
    }

    @Suppress("UNUSED")
    override fun setHighlightText(text: String?) {
        // Not used
    }

    @Suppress("UNUSED")
    override fun setColor(@ColorInt color: Int?) {
        // Not used
    }

    @Suppress("UNUSED")
    override fun setProgressColor(@ColorInt color: Int?) {
        // Not used
    }

    override val mainImage: ImageView? = null

    override fun clear() {
        // The argument makes this call resolve to the imported top-level clear for templates, not
        // back to this member, which takes no argument.
        clear(this)
    }
}
