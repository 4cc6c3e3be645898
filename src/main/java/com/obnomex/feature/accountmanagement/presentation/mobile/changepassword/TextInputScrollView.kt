/*
 * Changes how NestedScrollView scrolls to focus. When the rect to bring on screen is exactly the
 * focused EditText, the scroll target becomes that field's nearest TextInputLayout ancestor. The
 * focused view's bounds are converted into this view's coordinates and compared vertically with
 * the requested rect, and the ancestor is searched only when they match.
 */
package com.obnomex.feature.accountmanagement.presentation.mobile.changepassword

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.EditText

import androidx.core.widget.NestedScrollView

import com.google.android.material.textfield.TextInputLayout

/**
 * Scrolls to the whole enclosing TextInputLayout rather than only to its focused EditText.
 */
class TextInputScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {

    /**
     * Reused on each computation to hold rects in this view's coordinates, which avoids allocating
     * one per scroll request.
     */
    private val tempRect = Rect()

    override fun computeScrollDeltaToGetChildRectOnScreen(rect: Rect): Int {
        // When the requested rect is the focused EditText, use the bounds of its TextInputLayout instead.
        var ti: View? = null
        var tiLayout: View? = null
        val currentFocus = findFocus()
        if (currentFocus != null) {
            currentFocus.getDrawingRect(tempRect)
            offsetDescendantRectToMyCoords(currentFocus, tempRect)
            // Only top and bottom are compared because the delta is vertical. For example, a
            // focused field at 400..460 matches a request for 400..460 but not a request for
            // 420..440 inside it.
            if (tempRect.top == rect.top && tempRect.bottom == rect.bottom) {
                ti = currentFocus
            }
        }
        if (ti is EditText) {
            var parent = ti.parent
            // Walks up from the EditText until it reaches this scroll view, and the first
            // TextInputLayout found wins. The focused view came from findFocus and so lies below
            // this view, which means the walk ends.
            while (parent != this) {
                if (parent is TextInputLayout) {
                    tiLayout = parent
                    break
                }
                parent = (parent as View).parent
            }
        }
        if (tiLayout != null) {
            tiLayout.getDrawingRect(tempRect)
            offsetDescendantRectToMyCoords(tiLayout, tempRect)
            // For example, a layout spanning 380..500, including its hint and error text, replaces
            // the field rect 400..460, so the scroll also brings the label and the error into
            // view.
            return super.computeScrollDeltaToGetChildRectOnScreen(tempRect)
        }
        return super.computeScrollDeltaToGetChildRectOnScreen(rect)
    }
}
