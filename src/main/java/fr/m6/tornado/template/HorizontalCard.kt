package fr.m6.tornado.template

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import fr.m6.tornado.atoms.setProgress
import fr.m6.tornado.atoms.HorizontalProgressBar
import fr.m6.tornado.template.horizontalcard.HorizontalCardTemplate
import fr.m6.tornado.mobile.clear
import fr.m6.tornado.view.setTextAndGoneIfNullOrEmpty
import hu.welnovik.android.rtlmost.R

/**
 * Implements HorizontalCardTemplate, which adds the start, end and overlay texts on top of the
 * common template.
 */
class HorizontalCard(override val view: View) : HorizontalCardTemplate {

    override val mainImage: ImageView = view.findViewById(R.id.imageview_horizontalcard_image)
    private val icon1: ImageView = view.findViewById(R.id.imageview_horizontalcard_icon1)
    private val progressBar: HorizontalProgressBar = view.findViewById(R.id.progressbar_horizontalcard)
    private val title: TextView = view.findViewById(R.id.textview_horizontalcard_title)
    private val extraTitle: TextView = view.findViewById(R.id.textview_horizontalcard_extratitle)
    private val start: TextView = view.findViewById(R.id.textview_horizontalcard_start)
    private val end: TextView = view.findViewById(R.id.textview_horizontalcard_end)
    private val overlay: TextView = view.findViewById(R.id.textview_horizontalcard_overlay)

    // Life cycle
    override fun clear() {
        // The common reset runs first, then the three extra texts are reset.
        clear(this)
        // Start and end are set directly, so they only become empty. Overlay goes through the
        // helper.
        setStart(null)
        setEnd(null)
        setOverlay(null)
    }

    // Primary action
    override fun setPrimaryActionClickListener(listener: (() -> Unit)?) {
        with(view) {
            setOnClickListener(listener.toViewOnClickListener())
        }
    }

    override fun setPrimaryAction(action: Action?) {
        // Do nothing because HorizontalCard doesn't use primary action
    }

    // Overlay action (not used)
    override fun setOverlayActionClickListener(listener: (() -> Unit)?) {
        // Do nothing because HorizontalCard doesn't use overlay action
    }

    // Bookmark action (not used)
    override fun setBookmarkAction(label: String?, checked: Boolean?, contentDescription: String?) {
        // Do nothing because HorizontalCard doesn't use bookmark action
    }

    override fun setBookmarkActionClickListener(listener: (() -> Unit)?) {
        // Do nothing because HorizontalCard doesn't use bookmark action
    }

    // Secondary actions (not used)
    override fun setSecondaryActions(actions: List<Action>?) {
        // Do nothing because HorizontalCard doesn't use secondary actions
    }

    override fun setSecondaryActionClickListener(listener: ((index: Int?) -> Unit)?) {
        // Do nothing because HorizontalCard doesn't use secondary actions
    }

    // Title
    override fun setTitleText(value: String?) {
        // Title and extra title use the helper here, unlike BigSquare and Card, which set the
        // title directly.
        title.setTextAndGoneIfNullOrEmpty(value)
    }

    // Extra title
    override fun setExtraTitleText(value: String?) {
        extraTitle.setTextAndGoneIfNullOrEmpty(value)
    }

    // Highlight (not used)
    override fun setHighlightText(value: String?) {
        // Do nothing because HorizontalCard doesn't use highlight
    }

    // Description (not used)
    override fun setDescriptionText(value: String?) {
        // Do nothing because HorizontalCard doesn't use description
    }

    // Details (not used)
    override fun setDetailsText(value: String?) {
        // Do nothing because HorizontalCard doesn't use details
    }

    // Extra details (not used)
    override fun setExtraDetailsText(value: String?) {
        // Do nothing because HorizontalCard doesn't use extra details
    }

    // Incentive (not used)
    override fun setIncentiveText(value: String?) {
        // Do nothing because HorizontalCard doesn't use incentive
    }

    // Color (not used)
    override fun setColor(value: Int?) {
        // Do nothing because HorizontalCard doesn't use color
    }

    // Icon 1
    override fun setIcon1Drawable(value: Drawable?, contentDescription: String?) {
        with(icon1) {
            // Null hides the icon with GONE. The drawable and description are still assigned, so
            // null also clears the previous image.
            this.visibility = when (value) {
                null -> View.GONE
                else -> View.VISIBLE
            }
            this.setImageDrawable(value)
            this.contentDescription = contentDescription
        }
    }

    // Icon 2 (not used)
    override fun setIcon2Drawable(value: Drawable?, contentDescription: String?) {
        // Do nothing because HorizontalCard doesn't use icon 2
    }

    // Logo (not used)
    override val logo: ImageView?
        get() = null

    // Progress
    override fun setProgressColor(color: Int?) {
        progressBar.setProgressColor(color)
    }

    /**
     * Same order as BigSquare: the helper runs first, then secondaryProgress is assigned directly
     * so this value is the final one.
     */
    override fun setProgress(progress: Int, secondaryProgress: Int) {
        with(progressBar) {
            this.setProgress(progress, secondaryProgress)
            this.secondaryProgress = secondaryProgress
        }
    }

    // Start
    override fun setStart(value: String?) {
        with(start) {
            // Plain assignment: a null or empty value keeps the view in the layout with empty
            // text.
            text = value
        }
    }

    // End
    override fun setEnd(value: String?) {
        with(end) {
            text = value
        }
    }

    // Overlay
    override fun setOverlay(value: String?) {
        // Overlay uses the helper, unlike start and end, so its visibility can depend on the
        // value.
        overlay.setTextAndGoneIfNullOrEmpty(value)
    }
}
