/*
 * Immutable description of an error screen: drawables, texts, an error code and up to two button
 * actions. Every outer property defaults to null, so callers set only what they have.
 */
package app.control

import android.graphics.drawable.Drawable

data class ErrorControlContent(
        val backgroundDrawable: Drawable? = null,
        val legacyIconDrawable: Drawable? = null,
        val iconDrawable: Drawable? = null,
        val title: String? = null,
        val message: String? = null,
        val button1Action: Action? = null,
        val button2Action: Action? = null,
        val code: String? = null
) {

    /**
     * Has no defaults, so all four values must be passed, even when null; actionRunnable is the
     * lambda to run.
     */
    data class Action(
            val text: String?,
            val drawable: Drawable?,
            val contentDescription: String?,
            val actionRunnable: (() -> Unit)?
    )
}
