package imageutils

import android.graphics.drawable.Drawable
import android.widget.ImageButton

object ImageButtonUtils {
    /**
     * Sets the button's icon and its content description.
     */
    @JvmStatic
    fun setIcon(button: ImageButton, icon: Drawable?, description: String?) {
        button.setImageDrawable(icon)
        button.contentDescription = description
    }
}
