/*
 * Binds a hero content template onto an inflated view: child views are looked up once at
 * construction, then each setter fills or hides one of them, and setters for features the hero
 * lacks do nothing. The logo reports drawable changes back through the listener registered in
 * init, which keeps the extra title visible only while the logo has no image. Paging transforms
 * are forwarded to a SlideAndFadePagerAnimation built from the main image plus separate header and
 * body view sets, so those groups slide and fade on different schedules.
 */
package fr.m6.tornado.template.hero

import fr.m6.tornado.template.toViewOnClickListener
import fr.m6.tornado.mobile.clear
import fr.m6.tornado.view.setDrawableOrGone
import fr.m6.tornado.view.setTextAndGoneIfNullOrEmpty
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.appcompat.graphics.drawable.AnimatedStateListDrawableCompat
import androidx.core.view.isVisible

import com.google.android.material.button.MaterialButton

import fr.m6.tornado.drawable.ShadowDrawable
import fr.m6.tornado.drawable.Treatments
import fr.m6.tornado.template.Action
import fr.m6.tornado.template.TornadoTemplate
import com.obnomex.tornado.widget.CropImageView
import fr.m6.tornado.widget.ObservableImageView

import hu.welnovik.android.rtlmost.R

internal class Hero(override val view: View) : TornadoTemplate, ObservableImageView.Listener, PageTransformer {
    override val mainImage: CropImageView = view.findViewById(R.id.imageview_hero_mainImage)
    override val logo: ObservableImageView = view.findViewById(R.id.imageview_hero_logo)
    private val extraTitle: TextView = view.findViewById(R.id.textview_hero_extraTitle)
    private val icon2: ImageView = view.findViewById(R.id.imageView_hero_icon2)
    val extraDetails: TextView = view.findViewById(R.id.textView_hero_extraDetails)
    val icon1: ImageView = view.findViewById(R.id.imageView_hero_icon1)
    val title: TextView = view.findViewById(R.id.textView_hero_title)
    val details: TextView = view.findViewById(R.id.textView_hero_details)
    val primaryButton: MaterialButton = view.findViewById(R.id.button_hero_primaryButton)
    val buttonBookmark: MaterialButton = view.findViewById(R.id.button_hero_bookmark)

    /**
     * Header views (logo, extra title) and body views are animated as two groups with different
     * fade thresholds during paging.
     */
    private val headerViews = setOf(logo, extraTitle)
    private val bodyViews = setOf(icon2, extraDetails, icon1, title, details, primaryButton, buttonBookmark)
    private val animation = SlideAndFadePagerAnimation(view, mainImage, headerViews, bodyViews)
    /**
     * Read once from resources; when false, setDetailsText never touches the details view, so it
     * keeps whatever the layout defines.
     */
    private val showDetails = view.resources.getBoolean(R.bool.showDetails_hero)

    init {
        // The foreground shadow takes its colour from the treatments looked up for the main image.
        mainImage.foreground = Treatments.getTreatments(mainImage).run { ShadowDrawable(color, rotation = 270F, endColorPosition = 0.7F) }
        logo.listener = this
        // An animated state list drawable lets the checked state of the bookmark button drive its
        // icon.
        buttonBookmark.icon = AnimatedStateListDrawableCompat.create(
            view.context, R.drawable.asld_check, view.context.theme
        )
    }

    override fun clear() {
        clear(this)
    }

    /**
     * Any drawable change, including to null, makes the logo visible and then re-evaluates whether
     * the extra title should show.
     */
    override fun onImageViewDrawableChanged(drawable: Drawable?) {
        logo.isVisible = true
        updateExtraTitleVisibility()
    }

    override fun setColor(@ColorInt color: Int?) {
        // N/A
    }

    override fun setExtraDetailsText(text: String?) {
        extraDetails.setTextAndGoneIfNullOrEmpty(text)
    }

    override fun setExtraTitleText(text: String?) {
        extraTitle.text = text
        updateExtraTitleVisibility()
    }

    override fun setIcon1Drawable(drawable: Drawable?, description: String?) {
        icon1.setDrawableOrGone(drawable, description)
    }

    override fun setIcon2Drawable(drawable: Drawable?, description: String?) {
        icon2.setDrawableOrGone(drawable, description)
    }

    override fun setDetailsText(text: String?) {
        if (showDetails) {
            details.setTextAndGoneIfNullOrEmpty(text)
        }
    }

    override fun setHighlightText(text: String?) {
        // N/A
    }

    override fun setDescriptionText(text: String?) {
        // N/A
    }

    override fun setIncentiveText(text: String?) {
        // N/A
    }

    override fun setPrimaryAction(action: Action?) {
        primaryButton.run {
            // Visible only when the action has non-empty text and a drawable; for example text
            // "Play" with a null drawable hides the button, as does a null action.
            isVisible =
                action?.let { it.text?.isNotEmpty() == true && it.drawable != null } ?: false
            icon = action?.drawable
            text = action?.text
            contentDescription = action?.contentDescription
        }
    }

    override fun setPrimaryActionClickListener(listener: (() -> Unit)?) {
        primaryButton.setOnClickListener(listener.toViewOnClickListener())
    }

    override fun setBookmarkAction(
        text: String?,
        checked: Boolean?,
        contentDescription: String?
    ) {
        buttonBookmark.run {
            // A null checked value hides the bookmark button and unchecks it.
            isVisible = checked != null
            isChecked = checked ?: false
            // Snaps the icon to the new checked state without animating, so rebinding a recycled
            // view does not replay the transition.
            icon.jumpToCurrentState()
            this.text = text
            this.contentDescription = contentDescription
        }
    }

    override fun setBookmarkActionClickListener(listener: (() -> Unit)?) {
        buttonBookmark.setOnClickListener(listener.toViewOnClickListener())
    }

    override fun setSecondaryActions(actions: List<Action>?) {
        // N/A
    }

    override fun setSecondaryActionClickListener(listener: ((Int?) -> Unit)?) {
        // N/A
    }

    override fun setOverlayActionClickListener(listener: (() -> Unit)?) {
        // N/A
    }

    override fun setProgress(progress: Int, max: Int) {
        // N/A
    }

    override fun setProgressColor(color: Int?) {
        // N/A
    }

    override fun setTitleText(text: String?) {
        title.setTextAndGoneIfNullOrEmpty(text)
    }

    /**
     * Forwards the page position, expected between -1 and 1, to the shared slide-and-fade
     * animation.
     */
    override fun transform(position: Float) = animation.transform(position)

    private fun updateExtraTitleVisibility() {
        // The extra title stands in for the logo: shown only while the logo has no drawable,
        // hidden as soon as one is set.
        extraTitle.isVisible = logo.drawable == null
    }
}
