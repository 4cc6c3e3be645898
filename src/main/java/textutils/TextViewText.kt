package textutils

import android.widget.TextView

/** Sets the text. */
fun TextView.safeSetText(text: CharSequence?) {
    this.text = text
}
