/*
 * Lets a view expose its own foreground drawing so a helper can call it.
 */
package app.widget

import android.graphics.Canvas

interface ForegroundDrawer {
    fun onDrawForeground(canvas: Canvas)
}
