package text

import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.core.widget.TextViewCompat

/**
 * Applies the text appearance style [id]; 0 (no style given in the attributes) leaves the view as
 * it is.
 */
fun TextView.applyTextAppearance(@StyleRes id: Int) {
    if (id != 0) {
        TextViewCompat.setTextAppearance(this, id)
    }
}
