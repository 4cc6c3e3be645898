/*
 * Binds a single-image tile to the TornadoTemplate contract: the main image and two icon views are
 * looked up in the given root once, and only the two icon setters and the primary click listener
 * change them. The text, action, progress, bookmark and color setters have empty bodies, the logo
 * is null, and clear passes the template to the shared clear function. Taps are handled on the
 * root view itself, so the whole tile acts as one target.
 */
package fr.m6.tornado.template

import fr.m6.tornado.mobile.clear
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorInt
import com.obnomex.tornado.widget.ForegroundImageView
import fr.m6.tornado.view.setDrawableOrGone
import hu.welnovik.android.rtlmost.R

/**
 * A simple tile, containing a single image, and two icons.
 *
 * @param view The tornado template layout.
 */
class Jacket(override val view: View) : TornadoTemplate {
    /**
     * The override narrows mainImage to ForegroundImageView, so code that holds a Jacket gets the
     * more specific type without a cast.
     */
    override val mainImage: ForegroundImageView = view.findViewById(R.id.imageview_jacket_image)
    val icon1: ImageView = view.findViewById(R.id.imageview_jacket_icon1)
    val icon2: ImageView = view.findViewById(R.id.imageview_jacket_icon2)

    override fun setIcon1Drawable(drawable: Drawable?, contentDescription: String?) {
        // Each icon slot maps to its own view, so a call for one slot never touches the other
        // slot's image or description.
        icon1.setDrawableOrGone(drawable, contentDescription)
    }

    override fun setIcon2Drawable(drawable: Drawable?, contentDescription: String?) {
        icon2.setDrawableOrGone(drawable, contentDescription)
    }

    override fun setPrimaryActionClickListener(onClick: (() -> Unit)?) {
        // The listener is set on the root rather than on a child, so a tap anywhere on the tile
        // that no clickable child handles reaches the callback.
        view.setOnClickListener(onClick.toViewOnClickListener())
    }

    @Suppress("UNUSED")
    override fun setTitleText(text: String?) {
        // Not used
    }

    @Suppress("UNUSED")
    override fun setDescriptionText(text: String?) {
        // Not used
    }

    @Suppress("UNUSED")
    override fun setDetailsText(text: String?) {
        // Not used
    }

    @Suppress("UNUSED")
    override fun setExtraDetailsText(text: String?) {
        // Not used
    }

    @Suppress("UNUSED")
    override fun setHighlightText(text: String?) {
        // Not used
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
    override fun setIncentiveText(text: String?) {
        // Not used
    }

    @Suppress("UNUSED")
    override fun setExtraTitleText(text: String?) {
        // Not used
    }

    @Suppress("UNUSED")
    override fun setPrimaryAction(action: Action?) {
        // Not used
    }

    @Suppress("UNUSED")
    override fun setOverlayActionClickListener(onClick: (() -> Unit)?) {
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
    override fun setColor(@ColorInt color: Int?) {
        // Not used
    }

    @Suppress("UNUSED")
    override fun setProgressColor(@ColorInt color: Int?) {
        // Not used
    }

    override val logo: ImageView? = null

    override fun clear() {
        // The argument makes this call resolve to the imported top-level clear for templates, not
        // back to this member, which takes no argument.
        clear(this)
    }
}
