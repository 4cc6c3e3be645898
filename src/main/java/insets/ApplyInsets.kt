package insets

import android.view.View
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
