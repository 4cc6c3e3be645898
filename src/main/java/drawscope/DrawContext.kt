/*
 * Gives drawing code access to the canvas it draws on.
 */
package drawscope

import android.graphics.Canvas

interface DrawContext {
    val canvas: Canvas
}
