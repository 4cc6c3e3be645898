package fr.m6.tornado.view

import android.view.View
import android.widget.TextView

/**
 * Set the text and make the TextView [View.GONE] if null or empty, [View.VISIBLE] otherwise.
 */
fun TextView.setTextAndGoneIfNullOrEmpty(text: CharSequence?) {
    // Text is assigned even when null or empty, so stale text is cleared while the view is hidden.
    this.text = text
    visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
}
