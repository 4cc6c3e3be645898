/*
 * Binds a hero-style cover to the TornadoTemplate contract. The constructor looks up the image,
 * logo, texts, buttons and icons in the given root, then layers two shadow gradients over the
 * image, installs an animated check icon on the bookmark button and registers itself as the logo's
 * listener. The title's visibility depends on two inputs, the title text and the logo drawable, so
 * both setTitleText and the logo-change callback recompute it through updateTitleVisibility. The
 * primary button carries the primary action and its click, and also the progress when it is a
 * TornadoButton. The more button and the description share the overlay click.
 */
package fr.m6.tornado.template

import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.graphics.drawable.AnimatedStateListDrawableCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.google.android.material.button.MaterialButton
import fr.m6.tornado.atoms.TornadoButton
import fr.m6.tornado.common.getTreatments
import fr.m6.tornado.mobile.clear
import fr.m6.tornado.drawable.ShadowDrawable
import fr.m6.tornado.view.setDrawableOrGone
import fr.m6.tornado.view.setTextAndGoneIfNullOrEmpty
import com.obnomex.tornado.widget.ForegroundImageView
import fr.m6.tornado.widget.ObservableImageView
import hu.welnovik.android.rtlmost.R

/**
 * A cover layout, with text over a cover image.
 *
 * @param view The tornado template layout.
 */
class JumboTron(override val view: View) : TornadoTemplate, ObservableImageView.Listener {
    override val mainImage: ForegroundImageView = view.findViewById(R.id.foregroundImageView_jumbotron_image)
    @Suppress("UNUSED")
    override val logo: ObservableImageView = view.findViewById(R.id.imageView_jumbotron_logo)
    val title: TextView = view.findViewById(R.id.textView_jumbotron_title)
    val extraTitle: TextView = view.findViewById(R.id.textView_jumbotron_extraTitle)
    val description: TextView = view.findViewById(R.id.textView_jumbotron_description)
    val extraDetails: TextView = view.findViewById(R.id.textView_jumbotron_extraDetails)
    val primaryButton: MaterialButton = view.findViewById(R.id.button_jumbotron_primaryButton)
    val bookmarkButton: MaterialButton = view.findViewById(R.id.button_jumbotron_bookmark)
    val viewMoreButton: MaterialButton = view.findViewById(R.id.button_jumbotron_more)
    val icon1: ImageView = view.findViewById(R.id.imageView_jumbotron_icon1)
    val icon2: ImageView = view.findViewById(R.id.imageView_jumbotron_icon2)

    init {
        // LayerDrawable draws its layers in array order, so the second shadow, rotated 0 and
        // ending at 0.7 less, at 0.5, sits on top of the first, which is rotated 270 and ends at
        // 0.7. Both shadows take their color from the image's treatments.
        mainImage.foreground = LayerDrawable(
            arrayOf(
                ShadowDrawable(
                    mainImage.getTreatments().color,
                    rotation = 270f,
                    endColorPosition = 0.7f
                ),
                ShadowDrawable(
                    mainImage.getTreatments().color,
                    rotation = 0f,
                    endColorPosition = 0.5f
                )
            )
        )
        // Registering here lets logo drawable changes reported by ObservableImageView reach
        // onImageViewDrawableChanged, which re-evaluates the title without the caller asking.
        logo.listener = this
        // The check icon is a state-driven animated drawable, so a change to the button's checked
        // state can animate it; setBookmarkAction snaps it into place when it rebinds.
        bookmarkButton.icon = AnimatedStateListDrawableCompat.create(
            view.context,
            R.drawable.asld_check,
            view.context.theme
        )
    }

    override fun clear() {
        clear(this)
    }

    override fun onImageViewDrawableChanged(drawable: Drawable?) {
        // For example, if a title is set while the logo is still empty, the title shows. When an
        // image later lands in the logo, this callback fires and the title becomes gone.
        updateTitleVisibility()
    }

    override fun setIcon1Drawable(drawable: Drawable?, contentDescription: String?) {
        icon1.setDrawableOrGone(drawable, contentDescription)
    }

    override fun setIcon2Drawable(drawable: Drawable?, contentDescription: String?) {
        icon2.setDrawableOrGone(drawable, contentDescription)
    }

    override fun setTitleText(text: String?) {
        title.text = text
        updateTitleVisibility()
    }

    // The title is only shown when there is no logo
    fun updateTitleVisibility() {
        // GONE is used rather than INVISIBLE, so the hidden title gives its space to the other
        // views; the overlay template keeps that space instead.
        title.isGone = logo.drawable != null
    }

    override fun setPrimaryActionClickListener(onClick: (() -> Unit)?) {
        primaryButton.setOnClickListener(onClick.toViewOnClickListener())
    }

    override fun setOverlayActionClickListener(onClick: (() -> Unit)?) {
        // One listener instance is shared, so the more button and the description both trigger the
        // same callback.
        val clickListener = onClick.toViewOnClickListener()
        viewMoreButton.setOnClickListener(clickListener)
        description.setOnClickListener(clickListener)
    }

    override fun setBookmarkActionClickListener(onClick: (() -> Unit)?) {
        bookmarkButton.setOnClickListener(onClick.toViewOnClickListener())
    }

    override fun setDescriptionText(text: String?) {
        description.setTextAndGoneIfNullOrEmpty(text)
    }

    override fun setExtraDetailsText(text: String?) {
        extraDetails.setTextAndGoneIfNullOrEmpty(text)
    }

    override fun setExtraTitleText(text: String?) {
        extraTitle.setTextAndGoneIfNullOrEmpty(text)
    }

    override fun setPrimaryAction(action: Action?) {
        // The button stays visible only when the action has both non-empty text and a drawable;
        // for example, text "Play" with a null drawable hides it. The icon, text and description
        // are still written afterwards, so nothing from an earlier action survives.
        primaryButton.isGone = action == null || action.text.isNullOrEmpty() || action.drawable == null
        primaryButton.icon = action?.drawable
        primaryButton.text = action?.text
        primaryButton.contentDescription = action?.contentDescription
    }


    @Suppress("UNUSED")
    override fun setBookmarkAction(text: String?, checked: Boolean?, contentDescription: String?) {
        // A null checked hides the button and stores false as its state; true or false shows the
        // button in that state.
        bookmarkButton.isVisible = checked != null
        bookmarkButton.isChecked = checked ?: false
        // jumpToCurrentState makes the animated icon snap to the new checked state, so binding a
        // reused view does not play the check animation.
        bookmarkButton.icon.jumpToCurrentState()
        bookmarkButton.text = text
        bookmarkButton.contentDescription = contentDescription
    }

    @Suppress("UNUSED")
    override fun setProgressColor(@ColorInt color: Int?) {
        // Not used
    }

    @Suppress("UNUSED")
    override fun setColor(@ColorInt color: Int?) {
        // Not used
    }

    /**
     * The fraction is current over total in float, so 30 of 120 gives 0.25. With a total of 0,
     * float division yields NaN or Infinity. If the primary button is not a TornadoButton, the
     * safe cast makes the call do nothing.
     */
    override fun setProgress(current: Int, total: Int) {
        (primaryButton as? TornadoButton)?.setProgress(current.toFloat() / total)
    }

    @Suppress("UNUSED")
    override fun setSecondaryActions(actions: List<Action>?) {
        // Not used
    }

    @Suppress("UNUSED")
    override fun setSecondaryActionClickListener(onClick: ((Int?) -> Unit)?) {
        // Not used
    }

    @Suppress("UNUSED")
    override fun setDetailsText(text: String?) {
        // Not used
    }

    @Suppress("UNUSED")
    override fun setIncentiveText(text: String?) {
        // Not used
    }

    @Suppress("UNUSED")
    override fun setHighlightText(text: String?) {
        // Not used
    }
}
