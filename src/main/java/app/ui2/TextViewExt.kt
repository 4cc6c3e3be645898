package app.ui2

import android.text.TextUtils
import android.view.View
import android.widget.TextView

/**
 * Sets the text and hides the view when the text is null or empty, as
 * [TextViewUtils.setTextOrHide] does for plain strings.
 */
fun TextView.setTextOrHide(text: CharSequence?) {
    this.text = text
    visibility = if (TextUtils.isEmpty(text)) View.GONE else View.VISIBLE
}
