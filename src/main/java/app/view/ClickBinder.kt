package app.view

import android.graphics.Rect
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.core.view.DisplayCutoutCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.children
import androidx.core.view.doOnDetach
import androidx.core.view.doOnPreDraw
import androidx.core.view.OnApplyWindowInsetsListener
import fr.m6.tornado.template.toViewOnClickListener

/**
 * Returns this [View]'s bounds within its window as a [Rect].
 */
val View.windowBounds: Rect
    get() {
        // getLocationInWindow fills [x, y]. For example, a view at (10, 40) with size 100x50 gives
        // Rect(10, 40, 110, 90).
        val positionArray = IntArray(2)
        getLocationInWindow(positionArray)
        return Rect(
            positionArray[0],
            positionArray[1],
            positionArray[0] + width,
            positionArray[1] + height
        )
    }

/**
 * Returns the display cutout of this [View]'s root window insets, or `null` if there is no
 * cutout, no root window insets, or the platform is older than Android P.
 */
val View.displayCutout: DisplayCutoutCompat?
    get() = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) null
    else rootWindowInsets?.run { WindowInsetsCompat.toWindowInsetsCompat(this).displayCutout }

/**
 * Keeps the [views] out of the display cutout by raising their margins to the cutout's safe
 * insets, restores their original margins when they are detached, and installs an insets
 * listener on the [rootView].
 */
fun applyWindowInsetsMargins(rootView: View, views: Collection<View>, shouldConsumeInsets: Boolean) {
    // Without a cutout, no margins change and no insets listener is installed.
    if (rootView.displayCutout == null) return
    val bounds = Array(views.size) { Rect() }
    // These are recorded before any cutout change, so detaching restores the layout's own margins.
    val margins = Array(views.size) { intArrayOf(0, 0, 0, 0) }
    views.forEachIndexed { index, child ->
        // Initial margins
        val mlp = child.layoutParams as? ViewGroup.MarginLayoutParams
        margins[index] = intArrayOf(
            mlp?.leftMargin ?: 0,
            mlp?.topMargin ?: 0,
            mlp?.rightMargin ?: 0,
            mlp?.bottomMargin ?: 0
        )

        // Calculate the bounds, then adjust their margins based on the display cutout
        child.doOnPreDraw {
            // The window position is only meaningful after layout, hence doOnPreDraw.
            bounds[index] = child.windowBounds
            val cutout = child.displayCutout
            if (cutout != null) child.applyCutoutInsets(cutout, bounds[index])
        }

        child.doOnDetach { applyMargins(child, margins[index]) }
    }
    ViewCompat.setOnApplyWindowInsetsListener(
        rootView,
        InsetsListener(views, shouldConsumeInsets, margins, bounds)
    )
}

/**
 * On each insets dispatch, gives every view back its own [margins], then adds the cutout's safe
 * insets where the cutout overlaps the view's recorded [bounds]; the insets are consumed when
 * [shouldConsumeInsets] is set.
 */
private class InsetsListener(
    private val views: Collection<View>,
    private val shouldConsumeInsets: Boolean,
    private val margins: Array<IntArray>,
    private val bounds: Array<Rect>
) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val cutout = insets.displayCutout
        views.forEachIndexed { index, child ->
            applyMargins(child, margins[index])
            if (cutout != null) child.applyCutoutInsets(cutout, bounds[index])
        }
        return if (shouldConsumeInsets) WindowInsetsCompat.CONSUMED else insets
    }
}

/**
 * Adds the cutout [window insets][DisplayCutoutCompat] to this [View]'s existing margins.
 */
fun View.applyDisplayCutout() {
    val cutout = displayCutout
    if (cutout != null) {
        applyCutoutInsets(cutout, windowBounds)
    }
}

/**
 * Adds the cutout [window insets][DisplayCutoutCompat] to this [View]'s existing margins.
 */
private fun View.applyCutoutInsets(cutout: DisplayCutoutCompat, bounds: Rect) {
    val safeInsetRects = when {
        // Before P no bounding rects are read, so the loop does nothing.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ->
            cutout.boundingRects
        else -> emptyList()
    }
    for (safeRect in safeInsetRects) {
        // Rect.intersect shrinks safeRect to the overlap and returns false when the rects are
        // disjoint. Only cutouts that overlap the view change its margins.
        if (safeRect.intersect(bounds)) {
            // Use the larger of the current margin and the cutout's safe inset on each side.
            val child = this
            val currentMargins = intArrayOf(
                (child.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0,
                (child.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0,
                (child.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0,
                (child.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
            )
            // Each side keeps the larger value. For example, a top margin of 8 with a safeInsetTop
            // of 24 becomes 24, while a margin of 32 stays 32.
            applyMargins(this, intArrayOf(
                maxOf(currentMargins[0],
                    when {
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ->
                            cutout.safeInsetLeft
                        else -> 0
                    }),
                maxOf(currentMargins[1],
                    when {
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ->
                            cutout.safeInsetTop
                        else -> 0
                    }),
                maxOf(currentMargins[2],
                    when {
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ->
                            cutout.safeInsetRight
                        else -> 0
                    }),
                maxOf(currentMargins[3],
                    when {
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ->
                            cutout.safeInsetBottom
                        else -> 0
                    })
            ))
        }
    }
}

/**
 * Sets the [enabled] state of this [View] and child [Views][View], if applicable.
 */
fun View.setEnabledRecursive(enabled: Boolean) {
    isEnabled = enabled
    if (this is ViewGroup) {
        // Recurses, so nested groups are covered as well.
        for (child in children)
            child.setEnabledRecursive(enabled)
    }
}

/**
 * Sets the [margins] on the [View]'s [margin layout params][ViewGroup.MarginLayoutParams].
 */
private fun applyMargins(child: View, margins: IntArray) {
    // Arrays that don't hold exactly four values are ignored.
    if (margins.size == 4) {
        // Requires MarginLayoutParams; any other layout params throw a ClassCastException here.
        val mlp = child.layoutParams as ViewGroup.MarginLayoutParams
        with (mlp) {
            setMargins(margins[0], margins[1], margins[2], margins[3])
            // Reassigning layoutParams requests a layout, so the new margins take effect.
            child.layoutParams = this
        }
    }
}

/**
 * Sets this [View]'s click listener to [action] and shows the view only when [action] is
 * not `null`.
 */
fun View.setClickAction(action: (() -> Unit)?) {
    // A null action hides the view with GONE, so it takes no space.
    visibility =
        if (action != null) View.VISIBLE
        else View.GONE
    setOnClickListener(action.toViewOnClickListener())
}

/**
 * Attempts to hide the soft keyboard for this view.
 *
 * @return `true` if the soft keyboard has been hidden
 */
fun View?.hideKeyboard(): Boolean {
    if (this != null) {
        // A view without a window token isn't attached, so false is returned without asking the
        // input method.
        if (windowToken != null) {
            return ContextCompat.getSystemService(context, InputMethodManager::class.java)
                ?.hideSoftInputFromWindow(windowToken, 0) ?: false
        }
    }
    return false
}

/**
 * Attempts to show the soft keyboard for this view.
 *
 * @return `true` if the soft keyboard has been shown
 */
fun View?.showKeyboard(): Boolean {
    if (this != null) {
        return ContextCompat.getSystemService(context, InputMethodManager::class.java)
            ?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT) ?: false
    }
    return false
}

/**
 * Runs [condition] now if the view is already laid out and listens for layout changes;
 * the returned function stops listening.
 */
internal fun View.observeLayout(condition: (View) -> Boolean): () -> Unit {
    // Runs only when the view already has a nonzero size; the result is ignored here.
    if (width > 0 && height > 0) condition(this)
    var watcher: ImageLoadHelper? = null
    val listener = View.OnLayoutChangeListener { _, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
        if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
            if (condition(this)) {
                watcher?.detach()
                watcher = null
            }
        }
    }
    addOnLayoutChangeListener(listener)
    // The listener stays on the view until this function is called.
    return {
        watcher?.detach()
        watcher = null
        removeOnLayoutChangeListener(listener)
    }
}
