/*
 * Renders a hero card and animates it while it slides. Child views are looked up once, split into
 * a header group (logo, extra title) and a body group, and handed to a SlideLayout. setSlideOffset
 * uses that layout's extension functions to shift and fade each group at its own rate. The logo
 * reports drawable changes back through its listener, so the extra title shows only while no logo
 * drawable is set. The primary action goes through a CallToActionPresenter, and many ItemView
 * setters have empty bodies.
 */
package app.hero

import fr.m6.tornado.template.toViewOnClickListener
import fr.m6.tornado.view.setDrawableOrGone
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.callaction.ActionDescription
import app.callaction.CallToActionPresenter
import app.cards.CardAction
import app.cards.ItemView
import app.resources8.AttrIds2
import app.resources8.DrawableIds
import app.resources8.ViewIds
import app.ui2.TextViewUtils
import androidx.appcompat.graphics.drawable.AnimatedStateListDrawableCompat
import androidx.core.view.ViewCompat
import fr.m6.tornado.atoms.resolveDrawableAttribute
import hu.welnovik.android.rtlmost.R
import com.obnomex.tornado.molecule.CallToActionView
import com.obnomex.tornado.widget.CropImageView
import fr.m6.tornado.widget.ObservableImageView

class HeroView(root: View) : ItemView, SlideListener, ObservableImageView.Listener {
    override val view: View = root

    override val mainImage: CropImageView = root.findViewById(ViewIds.imageview_hero_mainImage)
    val logo: ObservableImageView = root.findViewById(ViewIds.imageview_hero_logo)
    val extraTitle: TextView = root.findViewById(ViewIds.textview_hero_extraTitle)

    val secondaryIcon: ImageView = root.findViewById(ViewIds.imageView_hero_icon2)
    val extraDetails: TextView = root.findViewById(ViewIds.textView_hero_extraDetails)

    val primaryIcon: ImageView = root.findViewById(ViewIds.imageView_hero_icon1)
    val title: TextView = root.findViewById(ViewIds.textView_hero_title)
    val details: TextView = root.findViewById(ViewIds.textView_hero_details)
    private val primaryView: CallToActionView = root.findViewById(ViewIds.callToAction_hero_primary)

    val bookmarkButton: CallToActionView = root.findViewById(ViewIds.callToAction_hero_bookmark)
    private val primaryActionHelper = CallToActionPresenter(root.context, ActionDescription(primaryView))

    /**
     * During a slide the body fades over a shorter range than the header, in both directions.
     */
    private val headerViews = setOf(logo, extraTitle)
    private val bodyViews = setOf(secondaryIcon, extraDetails, primaryIcon, title, details, primaryView, bookmarkButton)
    private val heroLayout = SlideLayout(root, mainImage, headerViews, bodyViews)
    /**
     * Read once from resources; when it is false, setDetailsText leaves the details view as
     * inflated.
     */
    private val showDetails = root.resources.getBoolean(AttrIds2.showDetails_hero)


    fun updateExtraTitleVisibility() {
        // The extra title is shown only while the logo has no drawable, so the text appears only
        // when there is no logo to draw.
        extraTitle.visibility = if (logo.drawable == null) View.VISIBLE else View.GONE
    }

    override fun onImageViewDrawableChanged(drawable: Drawable?) {
        // Runs when the logo's drawable changes; the logo is kept visible and the title check is
        // rerun against the new drawable.
        logo.visibility = View.VISIBLE
        updateExtraTitleVisibility()
    }

    override fun setDetailsText(text: String?) {
        if (showDetails) {
            TextViewUtils.setTextOrHide(details, text)
        }
    }

    override fun setClickListener(onClickListener: (() -> Unit)?) {
        // Only the primary call-to-action view gets the click; if the presenter has no primary
        // action, the listener is dropped.
        primaryActionHelper.primaryAction?.callToActionView?.setOnClickListener(onClickListener.toViewOnClickListener())
    }

    /**
     * This setter and the others with empty bodies leave their data unused on this card.
     */
    override fun setSecondaryAction(action: CardAction, index: Int) {}

    override fun setPrimaryAction(action: CardAction, index: Int) {}

    init {
        // Click feedback: the theme's ripple drawn over the image
        mainImage.foreground = mainImage.context.resolveDrawableAttribute(R.attr.selectableItemBackground)
        // Registering here routes logo drawable changes to onImageViewDrawableChanged.
        logo.listener = this
        bookmarkButton.icon = AnimatedStateListDrawableCompat.create(root.context, DrawableIds.asld_check, root.context.theme)
    }

    override fun setSlideOffset(damping: Float) {
        // with brings SlideLayout's Set<View> extension functions and slideDistance into scope.
        with(heroLayout) {
            when {
                // At rest or fully off screen: everything goes back to its default place.
                damping <= -1f || damping >= 1f || damping == 0.0f -> {
                    ViewCompat.setTranslationZ(root, 0f)
                    root.translationX = 0f
                    mainImage.translationX = 0f
                    headerViews.applyTranslationX(0f)
                    headerViews.applyAlpha(1f)
                    bodyViews.applyTranslationX(0f)
                    bodyViews.applyAlpha(1f)
                }
                else -> {
                    // Shifts the card against the slide: with width 1000 and damping 0.25, the
                    // root moves to -250.
                    root.translationX = -root.width * damping
                    when {
                        damping < 0 -> {
                            when {
                                // Backward slide: the header fades over the first 0.4. At damping
                                // -0.2, applySlide gets -0.5, giving translationX of minus half
                                // the 16dp spacing and alpha 0.5.
                                damping > -0.4f -> {
                                    ViewCompat.setTranslationZ(root, 0f)
                                    headerViews.applySlide(damping / 0.4f)
                                }
                                else -> {
                                    // Past -0.4 the header is fully hidden and the card's z drops
                                    // to -1, so siblings at default z draw over it.
                                    ViewCompat.setTranslationZ(root, -1f)
                                    headerViews.applySlide(-1f)
                                }
                            }
                            when {
                                // The body uses a range of 0.3, so at -0.3 it is already gone
                                // while the header still has alpha 0.25.
                                damping > -0.3f -> bodyViews.applySlide(damping / 0.3f)
                                else -> bodyViews.applySlide(-1f)
                            }
                        }
                        else -> {
                            ViewCompat.setTranslationZ(root, 0f)
                            when {
                                // The header fades out over damping 0 to 0.4. Beyond that it stays
                                // transparent and its offset is spacing times 1 - (1 - damping) /
                                // 0.6, which is half the spacing at 0.7.
                                damping > 1f - SlideLayout.HEADER_FADE_RATIO -> {
                                    headerViews.applyTranslationX(slideDistance * -(1f - (1f - damping) / SlideLayout.HEADER_FADE_RATIO))
                                    headerViews.applyAlpha(0f)
                                }
                                else -> {
                                    // At damping 0.2, mt is 0.5, so the header moves right by half
                                    // the spacing (slideDistance is negative) with alpha 0.5.
                                    val mt = damping / (1f - SlideLayout.HEADER_FADE_RATIO)
                                    headerViews.applyTranslationX(slideDistance * -mt)
                                    headerViews.applyAlpha(1f - mt)
                                }
                            }
                            when {
                                // Same shape as the header but with BODY_FADE_RATIO, so the body
                                // is transparent from damping 0.35 on.
                                damping > 1f - SlideLayout.BODY_FADE_RATIO -> {
                                    bodyViews.applyTranslationX(slideDistance * -(1f - (1f - damping) / SlideLayout.BODY_FADE_RATIO))
                                    bodyViews.applyAlpha(0f)
                                }
                                else -> {
                                    val mt = damping / (1f - SlideLayout.BODY_FADE_RATIO)
                                    bodyViews.applyTranslationX(slideDistance * -mt)
                                    bodyViews.applyAlpha(1f - mt)
                                }
                            }
                        }
                    }
                    // Cancels the root's shift for the image, so the image holds still on screen
                    // while the card moves.
                    mainImage.translationX = root.width * damping
                }
            }
        }
    }

    override fun setTaggedText(text: String?, badge: Boolean?, contentDescription: String?) {
        // A null badge hides the bookmark; true or false sets its checked state.
        bookmarkButton.visibility = if (badge != null) View.VISIBLE else View.GONE
        bookmarkButton.isChecked = badge ?: false

        // Skips the animated transition, so a rebind shows the final check state at once.
        bookmarkButton.icon?.jumpToCurrentState()
        bookmarkButton.text = text
        bookmarkButton.contentDescription = contentDescription
    }

    /**
     * The logo is exposed as the secondary image, so whatever fills secondaryImage fills the logo.
     */
    override val secondaryImage: ImageView? get() = logo

    override val iconImage: ImageView? get() = null

    override fun setTitleText(text: String?) {
        TextViewUtils.setTextOrHide(title, text)
    }

    override fun setDescriptionText(text: String?) {}

    override fun setSupplementaryText(text: String?) {
        TextViewUtils.setTextOrHide(extraDetails, text)
    }

    override fun reset() {}

    override fun setIcon1Image(drawable: Drawable?, text: String?) {
        primaryIcon.setDrawableOrGone(drawable, text)
    }

    override fun setSubtitleText(text: String?) {}

    override fun setIcon2Image(drawable: Drawable?, text: String?) {
        secondaryIcon.setDrawableOrGone(drawable, text)
    }

    override fun setExtraTitleText(text: String?) {
        extraTitle.text = text
        updateExtraTitleVisibility()
    }

    override fun setIncentiveText(text: String?) {}

    override fun setLabelText(text: String?) {}

    override fun setImage(drawable: Drawable?, text: String?) {}

    override fun setBadgeImage(drawable: Drawable?, text: String?) {}

    override fun setIcons(icons: List<Pair<Drawable?, String?>>?) {}

    override fun setProgress(position: Int, duration: Int) {}

    override fun setActions(actions: List<CardAction>?) {}

    override fun setAction(action: CardAction?) {
        // Binds through the presenter only when it has a primary action; otherwise the action is
        // ignored.
        primaryActionHelper.primaryAction?.let { primaryActionHelper.bind(action, it.callToActionView, it.actionBinder) }
    }

    override fun setOnIndexChangedListener(onIndexChangedListener: ((Int?) -> Unit)?) {
    }

    override fun setActionButtons(actions: List<CardAction>?) {

    }

    override fun setOnRetryClickListener(onIndexChangedListener: (() -> Unit)?) {
    }

    override fun setPositionListener(listener: ((Int?) -> Unit)?) {
    }

    override fun setOnDetailsClickListener(onClickListener: (() -> Unit)?) {
        // The details click goes to the bookmark button, not to the details text.
        bookmarkButton.setOnClickListener(onClickListener.toViewOnClickListener())
    }

    override fun setBadgeCount(badgeCount: Int?) {
    }

    override fun setOnInfoClickListener(onClickListener: (() -> Unit)?) {
    }

}
