/*
 * A draw scope that can also draw the content it wraps, through drawContent.
 */
package drawscope

interface ContentDrawScope : DrawScope {
    fun drawContent()
}
