package extensions

import android.view.View
import android.widget.TextView

/**
 * Sets the text; the view is gone only when the text is null (an empty text keeps it visible).
 */
fun TextView.setTextOrGoneIfNull(text: CharSequence?) {
    this.text = text
    visibility = if (text == null) View.GONE else View.VISIBLE
}
