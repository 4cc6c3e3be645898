/*
 * Adapts a cover layout to the TornadoTemplate contract: the constructor looks up a CoverView, an
 * action image and a card view inside the given root, and the overridden setters write into those
 * children. Only the title, the first icon, the primary click and clearing have an effect; the
 * other setters have empty bodies, and the logo is null. mainImage is read through the CoverView
 * on each access, and clear hands the whole template to the shared clear function.
 */
package fr.m6.tornado.template

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorInt
import fr.m6.tornado.mobile.clear
import fr.m6.tornado.molecule.CoverView
import fr.m6.tornado.view.setDrawableOrGone
import hu.welnovik.android.rtlmost.R

/**
 * A horizontal cover layout.
 *
 * @param view The tornado template layout.
 */
class HorizontalCover(override val view: View) : TornadoTemplate {
    /**
     * All three lookups run once, at construction, so the root passed in must already hold views
     * with these ids.
     */
    val coverView: CoverView = view.findViewById(R.id.coverView_cover)
    val actionButton: ImageView = view.findViewById(R.id.imageView_cover)
    val cardView: View = view.findViewById(R.id.coverView_card)

    /**
     * This is a getter rather than a stored value, so each read returns whatever image view the
     * CoverView exposes at that moment.
     */
    override val mainImage: ImageView?
        get() = coverView.imageView

    override fun setTitleText(text: String?) {
        coverView.setTitle(text)
    }

    override fun setPrimaryActionClickListener(onClick: (() -> Unit)?) {
        // On Android, setOnClickListener marks a view clickable even when the listener is null, so
        // the next line has to run after it: the card stays clickable only while a callback is
        // present, and with onClick null it ignores taps.
        cardView.setOnClickListener(onClick.toViewOnClickListener())
        cardView.isClickable = onClick != null
    }

    override fun setIcon1Drawable(drawable: Drawable?, contentDescription: String?) {
        // The icon goes on the separate action image view, not on the CoverView, through
        // setDrawableOrGone with its description.
        actionButton.setDrawableOrGone(drawable, contentDescription)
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
    override fun setIcon2Drawable(drawable: Drawable?, contentDescription: String?) {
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
    override fun setDescriptionText(text: String?) {
        // Not used
    }

    @Suppress("UNUSED")
    override fun setOverlayActionClickListener(onClick: (() -> Unit)?) {
        // Not used
    }

    @Suppress("UNUSED")
    override fun setPrimaryAction(action: Action?) {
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

    /**
     * This layout has no logo view, so anyone reading logo gets null.
     */
    override val logo: ImageView? = null

    override fun clear() {
        // The argument makes this call resolve to the imported top-level clear, which takes the
        // template, rather than back to this member, which takes none.
        clear(this)
    }
}
