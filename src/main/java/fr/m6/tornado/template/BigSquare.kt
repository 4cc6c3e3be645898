package fr.m6.tornado.template

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import fr.m6.tornado.atoms.resolveDrawableAttribute
import fr.m6.tornado.atoms.setProgress
import fr.m6.tornado.atoms.tornadoColorPrimary10
import fr.m6.tornado.atoms.HorizontalProgressBar
import fr.m6.tornado.mobile.clear
import fr.m6.tornado.view.setDrawableOrGone
import fr.m6.tornado.view.setDrawableOrInvisible
import hu.welnovik.android.rtlmost.R

class BigSquare(override val view: View) : TornadoTemplate {

    private val title: TextView = view.findViewById(R.id.textview_title_bigsquare)
    private val extraTitle: TextView = view.findViewById(R.id.textview_extratitle_bigsquare)
    private val icon1: ImageView = view.findViewById(R.id.imageview_icon1_bigsquare)
    private val icon2: ImageView = view.findViewById(R.id.imageview_icon2_bigsquare)
    private val progressBar: HorizontalProgressBar = view.findViewById(R.id.progressbar_bigsquare)

    init {
        // LayerDrawable draws later layers on top, so the selectable-item background sits over the
        // primary-10 color.
        view.background = LayerDrawable(
            arrayOf(
                ColorDrawable(view.context.theme.tornadoColorPrimary10()),
                view.context.resolveDrawableAttribute(R.attr.selectableItemBackground)
            )
        )
    }

    // Life cycle
    override fun clear() {
        clear(this)
    }


    // Primary action
    override fun setPrimaryActionClickListener(listener: (() -> Unit)?) {
        with(view) {
            // The listener goes on the root view, so a click anywhere on the tile triggers it.
            setOnClickListener(listener.toViewOnClickListener())
        }
    }

    /**
     * The primary action is the root click alone; the Action argument is ignored.
     */
    override fun setPrimaryAction(action: Action?) {
        // Do nothing because BigSquare doesn't use primary action
    }

    // Overlay action (not used)
    override fun setOverlayActionClickListener(listener: (() -> Unit)?) {
        // Do nothing because BigSquare doesn't use overlay action
    }

    // Bookmark action (not used)
    override fun setBookmarkAction(label: String?, checked: Boolean?, contentDescription: String?) {
        // Do nothing because BigSquare doesn't use bookmark action
    }

    override fun setBookmarkActionClickListener(listener: (() -> Unit)?) {
        // Do nothing because BigSquare doesn't use bookmark action
    }

    // Secondary actions (not used)
    override fun setSecondaryActions(actions: List<Action>?) {
        // Do nothing because BigSquare doesn't use secondary actions
    }

    override fun setSecondaryActionClickListener(listener: ((index: Int?) -> Unit)?) {
        // Do nothing because BigSquare doesn't use secondary actions
    }

    // Title
    override fun setTitleText(value: String?) {
        title.text = value
    }

    // Extra title
    override fun setExtraTitleText(value: String?) {
        extraTitle.text = value
    }

    // Highlight (not used)
    override fun setHighlightText(value: String?) {
        // Do nothing because BigSquare doesn't use highlight
    }

    // Description (not used)
    override fun setDescriptionText(value: String?) {
        // Do nothing because BigSquare doesn't use description
    }

    // Details (not used)
    override fun setDetailsText(value: String?) {
        // Do nothing because BigSquare doesn't use details
    }

    // Extra details (not used)
    override fun setExtraDetailsText(value: String?) {
        // Do nothing because BigSquare doesn't use extra details
    }

    // Incentive (not used)
    override fun setIncentiveText(value: String?) {
        // Do nothing because BigSquare doesn't use incentive
    }

    // Color (not used)
    override fun setColor(value: Int?) {
        // Do nothing because BigSquare doesn't use color
    }

    // Icon 1
    override fun setIcon1Drawable(value: Drawable?, contentDescription: String?) {
        // Icon 1 uses the gone variant, while icon 2 below uses the invisible variant. Keep the
        // two distinct if the layout depends on it.
        icon1.setDrawableOrGone(value, contentDescription)
    }

    // Icon 2
    override fun setIcon2Drawable(value: Drawable?, contentDescription: String?) {
        // This differs from Card, where both icons use the gone variant.
        icon2.setDrawableOrInvisible(value, contentDescription)
    }

    // Logo (not used)
    override val logo: ImageView?
        get() = null

    // Main image (not used)
    override val mainImage: ImageView?
        get() = null

    // Progress
    override fun setProgressColor(color: Int?) {
        progressBar.setProgressColor(color)
    }

    /**
     * The helper runs first, and secondaryProgress is then assigned directly. The bar therefore
     * ends with this secondary value whatever the helper set. Card skips the second assignment.
     */
    override fun setProgress(progress: Int, secondaryProgress: Int) {
        with(progressBar) {
            this.setProgress(progress, secondaryProgress)
            this.secondaryProgress = secondaryProgress
        }
    }
}
