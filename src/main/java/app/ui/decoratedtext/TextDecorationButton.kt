/*
 * Each constructor reads an optional decoration index from the TornadoButton styleable. When the
 * index names a DecorationStyle, that style's strokeWidth value is ORed into the button's paint
 * flags.
 */
package app.ui.decoratedtext

import android.content.Context
import android.util.AttributeSet
import app.resources4.StyleableIds as Styleable
import app.ui.DecorationStyle
import com.google.android.material.button.MaterialButton

/**
 * A [com.google.android.material.button.MaterialButton] whose text decoration is read from the
 * TornadoButton_textDecoration XML attribute and added to the button's paint flags.
 */
class TextDecorationButton : MaterialButton {
    constructor(context: Context) : super(context) {
        initAttributes(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttributes(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initAttributes(context, attrs, defStyleAttr)
    }

    /*
     * TornadoButton-specific methods
     */
    fun initAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        //Read attributes
        val typedArray = context.obtainStyledAttributes(attrs, Styleable.TornadoButton, defStyleAttr, 0)
        val styles = DecorationStyle.values()
        // -1 marks an absent attribute. Both -1 and any index past the last DecorationStyle give
        // null, so the paint flags stay unchanged.
        val styleIndex = typedArray.getInteger(Styleable.TornadoButton_textDecoration, -1)
        val style: DecorationStyle? = if (styleIndex >= 0 && styleIndex < styles.size) styles[styleIndex] else null
        if (style != null) {
            // The OR keeps flags already set and adds the style's bits.
            paintFlags = paintFlags or style.strokeWidth
        }
        // The TypedArray must be recycled after reading and must not be used afterwards.
        typedArray.recycle()
    }
}
