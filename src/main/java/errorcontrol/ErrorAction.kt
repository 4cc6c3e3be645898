package errorcontrol

import android.graphics.drawable.Drawable
import android.view.View

/**
 * A button of the player's error alert: its label, icon and content description, and what a tap
 * runs. A null listener leaves the button without a callback.
 */
data class ErrorAction(
    val label: String?,
    val icon: Drawable?,
    val contentDescription: String?,
    val listener: (View.() -> Unit)?,
) {
    val onClick: (View.() -> Unit)?
        get() = listener
}
