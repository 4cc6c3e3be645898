package insets

import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Hands the bottom system-bar inset of this view to [onBottomInset] each time window insets are
 * applied to it, and passes the insets on unchanged.
 */
fun View.applyInsets(onBottomInset: (Int) -> Unit) {
    ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
        onBottomInset(insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom)
        insets
    }
}

/**
 * Hands the [view]'s window insets of the types in [typeMask] (a [WindowInsetsCompat.Type] mask,
 * e.g. 7 for the system bars) to [onInsets] and then [block], whichever are given, each time
 * window insets are applied to it, and passes the insets on unchanged.
 */
fun applyWindowInsets(typeMask: Int, view: View, onInsets: ((Insets) -> Unit)?, block: ((Insets) -> Unit)? = null) =
    applyWindowInsets(typeMask, view, onInsets) { _, insets -> block?.invoke(insets) }

/**
 * As above, with a [block] that also receives the view the insets were applied to.
 */
fun applyWindowInsets(typeMask: Int, view: View, onInsets: ((Insets) -> Unit)?, block: (View, Insets) -> Unit) {
    ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
        val typeInsets = insets.getInsets(typeMask)
        onInsets?.invoke(typeInsets)
        block(v, typeInsets)
        insets
    }
}
