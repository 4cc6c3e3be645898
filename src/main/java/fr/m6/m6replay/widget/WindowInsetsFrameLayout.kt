/*
 * A FrameLayout that turns the window's system insets into margins on its children. It asks to be
 * laid out stable and full screen so content can sit behind the system bars. On each inset pass
 * every child gets margins equal to the system window insets, or zero margins when the window is
 * in full-screen mode or the child has fitsSystemWindows set. Adding a child requests a new pass
 * so it is handled at once.
 */
package fr.m6.m6replay.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.FrameLayout
import androidx.core.view.children

/**
 * A FrameLayout that updates the margins of its children that are not marked as fitSystemWindows.
 */
class WindowInsetsFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        // Stable, full-screen layout lets content draw under the system bars, and the insets
        // applied below keep children clear of them.
        systemUiVisibility = SYSTEM_UI_FLAG_LAYOUT_STABLE or SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        super.addView(child, index, params)
        // A new child gets its margins without waiting for the next inset change.
        requestApplyInsets()
    }

    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        val isFullscreen = windowSystemUiVisibility and SYSTEM_UI_FLAG_FULLSCREEN != 0
        for (child in children) {
            // Each child receives its own copy of the insets before its margins are set.
            child.dispatchApplyWindowInsets(WindowInsets(insets))
            // The cast fails for a child whose layout params are not MarginLayoutParams.
            val layoutParams = child.layoutParams as MarginLayoutParams
            if (isFullscreen || child.fitsSystemWindows) {
                // Layout params are reassigned only when a margin differs, since assigning them
                // requests a new layout.
                if (layoutParams.leftMargin != 0 || layoutParams.topMargin != 0 ||
                    layoutParams.rightMargin != 0 || layoutParams.bottomMargin != 0
                ) {
                    (child.layoutParams as MarginLayoutParams).apply {
                        leftMargin = 0
                        topMargin = 0
                        rightMargin = 0
                        bottomMargin = 0
                    }.also {
                        child.layoutParams = it
                    }
                }
            } else {
                // For example a top inset of 63 and a bottom inset of 126 with none at the sides
                // give margins of 0, 63, 0 and 126.
                if (layoutParams.leftMargin != insets.systemWindowInsetLeft ||
                    layoutParams.topMargin != insets.systemWindowInsetTop ||
                    layoutParams.rightMargin != insets.systemWindowInsetRight ||
                    layoutParams.bottomMargin != insets.systemWindowInsetBottom
                ) {
                    (child.layoutParams as MarginLayoutParams).apply {
                        leftMargin = insets.systemWindowInsetLeft
                        topMargin = insets.systemWindowInsetTop
                        rightMargin = insets.systemWindowInsetRight
                        bottomMargin = insets.systemWindowInsetBottom
                    }.also {
                        child.layoutParams = it
                    }
                }
            }
        }
        // The insets are returned as received, without being consumed.
        return insets
    }
}
