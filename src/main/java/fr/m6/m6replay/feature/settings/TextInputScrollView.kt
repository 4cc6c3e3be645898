package fr.m6.m6replay.feature.settings

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewParent
import android.widget.EditText
import androidx.core.widget.NestedScrollView
import com.google.android.material.textfield.TextInputLayout

/**
 * When an EditText takes focus, this scrolls to show its whole enclosing TextInputLayout, not just
 * the text field.
 */
class TextInputScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {

    /**
     * Reused across calls so that no Rect is allocated on each scroll computation.
     */
    private val tempRect: Rect = Rect()

    override fun computeScrollDeltaToGetChildRectOnScreen(rect: Rect): Int {
        var textInputLayout: View? = null
        var child: View? = findFocus()

        // Get the drawing rectangle of the focused view and check if it is the same as the requested rectangle
        var same = false
        if (child != null) {
            child.getDrawingRect(tempRect)
            offsetDescendantRectToMyCoords(child, tempRect)
            // Only top and bottom are compared, since the vertical scroll delta depends on nothing
            // else.
            same = tempRect.top == rect.top && tempRect.bottom == rect.bottom
        }

        if (same) {
            // If the rectangles are the same, then instead keep going up the parents until we find a parent TextInputLayout
            if (child is EditText) {
                var parent: ViewParent? = child.parent
                // The walk stops at this view, so a TextInputLayout outside it is never used. Each
                // ancestor below this view is cast to View to keep climbing.
                while (parent != this) {
                    if (parent is TextInputLayout) {
                        textInputLayout = parent as View?
                        break
                    }
                    parent = (parent as View).parent
                }
            }

            if (textInputLayout != null) {
                textInputLayout.getDrawingRect(tempRect)
                offsetDescendantRectToMyCoords(textInputLayout, tempRect) // offsets the rectangle's coordinates to the container's coordinates
                return super.computeScrollDeltaToGetChildRectOnScreen(tempRect)
            }
        }

        // If no parent TextInputLayout was found, then call the super method
        return super.computeScrollDeltaToGetChildRectOnScreen(rect)
    }
}
