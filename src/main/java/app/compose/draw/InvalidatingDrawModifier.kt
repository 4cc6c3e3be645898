/*
 * Draw-scope modifier that can also be asked to invalidate itself.
 */
package app.compose.draw

internal interface InvalidatingDrawModifier : DrawScopeModifier {
    fun invalidate()
}
