/*
 * Defines the contract every item template fulfils: a root view, optional main image and logo
 * views, and setters for actions, texts, colors, progress, icons and click listeners. Every
 * parameter is nullable, and an implementation may leave any setter empty.
 */
package fr.m6.tornado.template

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

import androidx.annotation.ColorInt

/**
 * Interface to implement by Tornado UI templates.
 */
interface TornadoTemplate {

    /**
     * The inflated root view that implementations search for their child views and often use as
     * the click target.
     */
    val view: View

    fun setPrimaryAction(action: Action?)

    fun setPrimaryActionClickListener(listener: (() -> Unit)?)

    fun setSecondaryActions(actions: List<Action>?)

    fun setSecondaryActionClickListener(listener: ((Int?) -> Unit)?)

    fun setBookmarkAction(
        highlightText: String?,
        bookmarked: Boolean?,
        titleText: String?
    )

    fun setBookmarkActionClickListener(listener: (() -> Unit)?)

    /**
     * Nullable so that templates with no main image, such as Square, can return null.
     */
    val mainImage: ImageView?

    val logo: ImageView?

    fun setColor(@ColorInt color: Int?)

    fun setTitleText(titleText: String?)

    fun setExtraTitleText(extraTitleText: String?)

    fun setDetailsText(detailsText: String?)

    fun setExtraDetailsText(extraDetailsText: String?)

    fun setDescriptionText(descriptionText: String?)

    fun setHighlightText(highlightText: String?)

    fun setIncentiveText(incentiveText: String?)

    /**
     * The progress value and its maximum are passed separately; implementations decide how to
     * display them.
     */
    fun setProgress(value: Int, maxValue: Int)

    fun setProgressColor(@ColorInt color: Int?)

    fun setIcon1Drawable(drawable: Drawable?, description: String?)

    fun setIcon2Drawable(drawable: Drawable?, description: String?)

    fun setOverlayActionClickListener(listener: (() -> Unit)?)

    /**
     * Resets the template's views. The implementations shown all delegate to a shared top-level
     * clear.
     */
    fun clear()
}
