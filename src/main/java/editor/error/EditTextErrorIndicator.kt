package editor.error

import android.graphics.drawable.Drawable
import android.util.TypedValue
import app.resources5.ColorIds
import app.resources8.AttrIds
import attribution.util.ThemeUtils
import com.obnomex.tornado.widget.actionsEditText.ActionsEditText

class EditTextErrorIndicator(private val editText: ActionsEditText) : ErrorIndicator {

    override val errorIcon: Drawable?

    init {
        val context = editText.context
        val typedValue = TypedValue()
        // resolveRefs is true, so resourceId points at the drawable itself rather than at another
        // attribute.
        context.theme.resolveAttribute(AttrIds.ic_warning, typedValue, true)
        // If no drawable is loaded, errorIcon stays null.
        val error = e.a_2.a(context, typedValue.resourceId)?.let {
            // mutate() before tinting keeps the color from spreading to other users of the same
            // drawable state.
            val coloredError = h2.a_2.e(it).mutate()
            val color = ThemeUtils.resolveColor(context.theme,
                ColorIds.tornadoColorUtility1, TypedValue()
            )
            h2.a_2.b_2.g(coloredError, color)
            coloredError
        }

        errorIcon = error
    }

    override fun showError() = Unit

    override fun hideError() = Unit

    override fun resetError() = Unit

    /**
     * Visibility follows editText.error alone, since show, hide and reset do nothing.
     */
    override fun isVisible(): Boolean = editText.error != null
}
