package app.compose.draw

import drawscope.ContentDrawScope
import drawscope.DrawScope
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.InspectorValueInfo

/**
 * Draws with [onDraw] before drawing the content; two instances are equal when their [onDraw] are equal.
 */
internal class DrawBehindModifier(
    val onDraw: (DrawScope) -> Unit,
    inspectorInfo: (InspectorInfo) -> Unit
) : InspectorValueInfo(inspectorInfo), DrawScopeModifier {

    override fun draw(contentDrawScope: ContentDrawScope) {
        // onDraw runs first, so its output lies beneath the content.
        onDraw(contentDrawScope)
        contentDrawScope.drawContent()
    }

    /**
     * inspectorInfo is ignored; a lambda recreated on each call compares unequal, making the
     * modifiers differ.
     */
    override fun equals(other: Any?) = this === other || other is DrawBehindModifier && onDraw == other.onDraw
    override fun hashCode() = onDraw.hashCode()
}
