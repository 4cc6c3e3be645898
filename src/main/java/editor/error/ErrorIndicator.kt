package editor.error

import android.graphics.drawable.Drawable

/**
 * Shows a field's error state: the icon drawn for an error, and whether one is shown.
 */
interface ErrorIndicator {
    val errorIcon: Drawable?

    fun showError()

    fun hideError()

    fun resetError()

    fun isVisible(): Boolean
}
