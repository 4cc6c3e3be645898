/*
 * Implements DrawScope by reading the density, font scale and canvas from one mutable DrawParams.
 * Changing those params redirects later reads without building a new scope. The default canvas is
 * an EmptyCanvas, so a real canvas must be set before drawing.
 */
package drawscope

import geometry.Size
import android.graphics.Canvas
import unit.Density
import unit.LayoutDirection

class CanvasDrawScope : DrawScope {

    val drawParams = DrawParams()

    data class DrawParams(
        var density: Density = DrawDefaults.UnitSize,
        var layoutDirection: LayoutDirection = LayoutDirection.Ltr,
        var canvas: Canvas = EmptyCanvas(),
        var size: Size = Size.Unspecified
    )

    override val density: Float
        get() = drawParams.density.density
    override val fontScale: Float
        get() = drawParams.density.fontScale

    /**
     * The getter reads drawParams.canvas on each access instead of keeping the canvas from
     * construction.
     */
    override val drawContext: DrawContext = object : DrawContext {
        override val canvas: Canvas
            get() = drawParams.canvas
    }

}
