/*
 * Builds a warning icon from the theme, tinted with a theme color. Visibility is read from whether
 * the field has error text, and the show, hide and reset calls leave the field untouched.
 */
package editor.error

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat
import android.graphics.drawable.Drawable
import android.util.TypedValue
import app.resources4.AttrIds as ColorIds
import app.resources8.AttrIds
import attribution.util.ThemeUtils
import com.obnomex.tornado.mobile.widget.actionsEditText.ActionsEditText

class EditTextErrorIndicator(private val editText: ActionsEditText) : ErrorIndicator {

    override val errorIcon: Drawable?

    init {
        val context = editText.context
        val typedValue = TypedValue()
        context.theme.resolveAttribute(AttrIds.ic_warning, typedValue, true)
        // If the resolved resource id gives no drawable, the chain stops here and errorIcon stays
        // null.
        val error = AppCompatResources.getDrawable(context, typedValue.resourceId)?.let {
            // Mutating the wrapped drawable keeps the tint from reaching other users of the same
            // drawable resource.
            val coloredError = DrawableCompat.wrap(it).mutate()
            val color = ThemeUtils.resolveThemeAttrData(context.theme,
                ColorIds.tornadoColorUtility1, TypedValue()
            )
            DrawableCompat.setTint(coloredError, color)
            coloredError
        }

        errorIcon = error
    }

    override fun showError() = Unit

    override fun hideError() = Unit

    override fun resetError() = Unit

    override fun isVisible(): Boolean = editText.error != null
}
