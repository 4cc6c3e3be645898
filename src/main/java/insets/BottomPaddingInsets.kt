package insets

import android.view.View
import android.view.Window
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding

/**
 * Keeps this view's bottom padding clear of the window's bottom insets (system bars and keyboard),
 * starting from the insets the window holds now; returns the action that stops following them.
 */
fun View.setBottomPaddingWithWindowInsetsAnimation(window: () -> Window): () -> Unit {
    val initialBottom = paddingBottom
    val apply = { insets: WindowInsetsCompat ->
        updatePadding(bottom = initialBottom + insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime()).bottom)
    }
    ViewCompat.getRootWindowInsets(window().decorView)?.let(apply)
    ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets -> apply(insets); insets }
    return { ViewCompat.setOnApplyWindowInsetsListener(this, null) }
}
