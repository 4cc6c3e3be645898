package app.input.key

import android.view.KeyEvent

/**
 * Node that registers itself with the parent focus node and passes key events to its own
 * handlers and to the parent key input node.
 */
internal class KeyInputNode(
    val onPreviewKeyEvent: ((ComposeKeyEvent) -> Boolean)?,
    val onKeyEvent: ((ComposeKeyEvent) -> Boolean)?
) : androidx.compose.ui.modifier.ModifierLocalConsumer, androidx.compose.ui.modifier.ModifierLocalProvider<KeyInputNode?>, androidx.compose.ui.layout.OnPlacedModifier {

    var coordinates: androidx.compose.ui.node.LayoutNode? = null
    var parentFocus: androidx.compose.ui.focus.FocusModifier? = null
    var parentKeyInput: KeyInputNode? = null

    override val key get() = keyInputLocalKey
    override val value get() = this

    // Unregister from the previous focus node, register with the new one and
    // read the parent key input node.
    override fun onModifierLocalsUpdated(scope: androidx.compose.ui.modifier.ModifierLocalReadScope) {
        // The node unregisters from the old focus node before switching, so it is never registered
        // with two of them.
        parentFocus?.keyInputChildren?.remove(this)
        parentFocus = scope.i(androidx.compose.ui.focus.ModifierLocalParentFocusModifier)
        parentFocus?.keyInputChildren?.add(this)
        parentKeyInput = scope.i(keyInputLocalKey)
    }

    override fun onPlaced(coordinates: androidx.compose.ui.layout.LayoutCoordinates) {
        // The cast throws for any other coordinates type.
        this.coordinates = (coordinates as androidx.compose.ui.node.LayoutNodeWrapper).layoutNode
    }

    internal fun dispatchPreviewKeyEvent(keyEvent: KeyEvent): Boolean {
        // The parent gets the event first, then this node's handler.
        val consumed = parentKeyInput?.dispatchPreviewKeyEvent(keyEvent) ?: false
        if (consumed) {
            return true
        }

        // Returns false when neither this node nor any ancestor consumes the event.
        return onPreviewKeyEvent?.invoke(ComposeKeyEvent(keyEvent)) ?: false
    }

    internal fun dispatchKeyEvent(keyEvent: KeyEvent): Boolean {
        // This node's handler gets the event first, then the parent.
        val consumed = onKeyEvent?.invoke(ComposeKeyEvent(keyEvent)) ?: false
        if (consumed) {
            return true
        }

        // A new wrapper is made for each handler call.
        return parentKeyInput?.dispatchKeyEvent(keyEvent) ?: false
    }
}
