/*
 * Modifier element that performs its own drawing into a ContentDrawScope.
 */
package app.compose.draw

import androidx.compose.ui.Modifier
import drawscope.ContentDrawScope

internal interface DrawScopeModifier : Modifier.Element {
    fun draw(contentDrawScope: ContentDrawScope)
}
