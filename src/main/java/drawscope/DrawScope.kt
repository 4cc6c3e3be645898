/*
 * Drawing receiver that adds the drawing context to the density values.
 */
package drawscope

import unit.Density

interface DrawScope : Density {
    val drawContext: DrawContext
}
