package fr.m6.tornado.template

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import fr.m6.tornado.atoms.resolveDrawableAttribute
import fr.m6.tornado.atoms.tornadoColorPrimary10
import fr.m6.tornado.atoms.tornadoColorTertiary30
import fr.m6.tornado.mobile.clear
import fr.m6.tornado.widget.PlaceholderImageView
import hu.welnovik.android.rtlmost.R

class FlatRectangle(override val view: View) : TornadoTemplate {

    override val mainImage: PlaceholderImageView = view.findViewById(R.id.imageview_flatrectangle)
    private val title: TextView = view.findViewById(R.id.textview_flatrectangle_title)

    /**
     * Shared transparent fill that setColor(null) puts back into the background layer.
     */
    private val defaultColorDrawable = ColorDrawable(Color.TRANSPARENT)
    /**
     * True only after setColor received a non-null value. Together with the image drawable, it
     * picks the foreground.
     */
    private var hasColor = false
    private val overlayDrawable =
        ColorDrawable(mainImage.context.theme.tornadoColorTertiary30())
    private val rippleDrawable =
        mainImage.context.resolveDrawableAttribute(R.attr.selectableItemBackground)
    /**
     * Layer 0 is the swappable color, then the tertiary-30 overlay, then a ripple. The ripple is a
     * fresh copy from its constant state because rippleDrawable itself can also be set alone as
     * the foreground. The copy is null if either lookup is null.
     */
    private val foregroundLayerDrawable = LayerDrawable(
        arrayOf(
            defaultColorDrawable,
            overlayDrawable,
            rippleDrawable?.constantState?.newDrawable()
        )
    ).apply {
        // The id lets setColor replace layer 0 through setDrawableByLayerId without rebuilding the
        // stack.
        setId(0, android.R.id.background)
    }

    init {
        mainImage.apply {
            placeholderDrawable =
                ColorDrawable(view.context.theme.tornadoColorPrimary10())
            // The foreground choice depends on whether the image has a drawable, so it is
            // recomputed on every drawable change.
            observer = object : PlaceholderImageView.DrawableObserver {
                override fun onDrawableChanged(
                    imageView: PlaceholderImageView,
                    drawable: Drawable?
                ) {
                    setUpMainImageForeground()
                }
            }
        }
    }

    // Life cycle
    override fun clear() {
        clear(this)
        with(mainImage) {
            // The foreground stays null until the next drawable change or setColor call. hasColor
            // is not reset here.
            foreground = null
        }
    }


    // Primary action
    override fun setPrimaryActionClickListener(listener: (() -> Unit)?) {
        with(view) {
            setOnClickListener(listener.toViewOnClickListener())
        }
    }

    override fun setPrimaryAction(action: Action?) {
        // Do nothing because FlatRectangle doesn't use primary action
    }

    // Overlay action (not used)
    override fun setOverlayActionClickListener(listener: (() -> Unit)?) {
        // Do nothing because FlatRectangle doesn't use overlay action
    }

    // Bookmark action (not used)
    override fun setBookmarkAction(label: String?, checked: Boolean?, contentDescription: String?) {
        // Do nothing because FlatRectangle doesn't use bookmark action
    }

    override fun setBookmarkActionClickListener(listener: (() -> Unit)?) {
        // Do nothing because FlatRectangle doesn't use bookmark action
    }

    // Secondary actions (not used)
    override fun setSecondaryActions(actions: List<Action>?) {
        // Do nothing because FlatRectangle doesn't use secondary actions
    }

    override fun setSecondaryActionClickListener(listener: ((index: Int?) -> Unit)?) {
        // Do nothing because FlatRectangle doesn't use secondary actions
    }

    // Title
    override fun setTitleText(value: String?) {
        title.text = value
    }

    // Extra title (not used)
    override fun setExtraTitleText(value: String?) {
        // Do nothing because FlatRectangle doesn't use extra title
    }

    // Highlight (not used)
    override fun setHighlightText(value: String?) {
        // Do nothing because FlatRectangle doesn't use highlight
    }

    // Description (not used)
    override fun setDescriptionText(value: String?) {
        // Do nothing because FlatRectangle doesn't use description
    }

    // Details (not used)
    override fun setDetailsText(value: String?) {
        // Do nothing because FlatRectangle doesn't use details
    }

    // Extra details (not used)
    override fun setExtraDetailsText(value: String?) {
        // Do nothing because FlatRectangle doesn't use extra details
    }

    // Incentive (not used)
    override fun setIncentiveText(value: String?) {
        // Do nothing because FlatRectangle doesn't use incentive
    }

    // Color
    override fun setColor(value: Int?) {
        // hasColor must be updated before setUpMainImageForeground runs below, or the old state
        // picks the foreground.
        hasColor = value != null
        // A non-null value creates a new ColorDrawable on each call. Null restores the shared
        // transparent default.
        foregroundLayerDrawable.setDrawableByLayerId(
            android.R.id.background,
            if (value != null) {
                ColorDrawable(value)
            } else {
                defaultColorDrawable
            }
        )

        // Recompute now, because the image drawable may not change and the observer would then
        // never fire.
        setUpMainImageForeground()
    }

    // Icon 1 (not used)
    override fun setIcon1Drawable(value: Drawable?, contentDescription: String?) {
        // Do nothing because FlatRectangle doesn't use icon 1
    }

    // Icon 2 (not used)
    override fun setIcon2Drawable(value: Drawable?, contentDescription: String?) {
        // Do nothing because FlatRectangle doesn't use icon 2
    }

    // Logo (not used)
    override val logo: ImageView?
        get() = null


    // Progress (not used)
    override fun setProgressColor(color: Int?) {
        // Do nothing because FlatRectangle doesn't use progress
    }

    override fun setProgress(progress: Int, secondaryProgress: Int) {
        // Do nothing because FlatRectangle doesn't use progress
    }

    // Helpers
    private fun setUpMainImageForeground() {
        with(mainImage) {
            // Without a color and without an image, only the ripple shows. For example, after
            // setColor(0xFF000000.toInt()) with no image, the full stack with the overlay is used
            // instead.
            foreground = if (!hasColor && drawable == null) {
                rippleDrawable
            } else {
                foregroundLayerDrawable
            }
        }
    }
}
