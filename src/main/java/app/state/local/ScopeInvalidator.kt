/*
 * Batches notices that a provided local value changed and, in one deferred owner callback, finds
 * the layout nodes consuming that key and invalidates them. recordProvider queues the provider's
 * inner coordinator with the key and calls scheduleUpdate, which keeps at most one callback
 * pending. The callback drains the provider, node and consumer queues in that order, starting a
 * walk only from entries still valid or attached. Matches from all walks collect in one shared
 * set, so each node is invalidated once, and only after every queue is drained.
 */
package app.state.local

import androidx.compose.runtime.collection.mutableVectorOf
import app.util2.CommonUtils
import app.content2.ContentDatabase
import player.layout.InnerPlaceable
import player.layout.LayoutNode
import androidx.compose.ui.Modifier

class ScopeInvalidator(private val owner: ContentDatabase) {
    /**
     * Reset first thing in the callback, so a later recordProvider can schedule a fresh run.
     */
    private var scheduled = false
    private val nodeUpdates = mutableVectorOf<Pair<LayoutNode, LocalKey<*>>>()
    private val consumerUpdates = mutableVectorOf<Pair<LayoutNode, LocalKey<*>>>()
    /**
     * Keeps the inner coordinator rather than the node, so the callback can skip providers whose
     * coordinator is no longer valid.
     */
    private val providerUpdates = mutableVectorOf<Pair<InnerPlaceable, LocalKey<*>>>()

    fun scheduleUpdate() {
        if (!scheduled) {
            scheduled = true
            owner.scheduleCallback {
                scheduled = false
                // Shared across all three queues: a node reached from several entries is added
                // once and invalidated once.
                val visited = HashSet<LayoutNode>()
                providerUpdates.forEach { (coordinator, key) ->
                    if (coordinator.isValid()) {
                        // The walk starts at the node that owns the coordinator.
                        collectNodes(coordinator.owner.node, key, visited)
                    }
                }
                // Each queue is cleared after its pass, so an entry is walked only in one run.
                providerUpdates.clear()
                nodeUpdates.forEach { (node, key) ->
                    if (node.attached) {
                        collectNodes(node, key, visited)
                    }
                }
                nodeUpdates.clear()
                consumerUpdates.forEach { (node, key) ->
                    if (node.attached) {
                        collectNodes(node, key, visited)
                    }
                }
                consumerUpdates.clear()
                visited.forEach {
                    it.invalidateConsumer()
                }
            }
        }
    }

    private fun collectNodes(node: Modifier.Node, key: LocalKey<*>, set: MutableSet<LayoutNode>) {
        // Precondition: the start node must be attached, which is why callers filter on isValid or
        // attached first.
        check(node.node.attached)
        var marked: Boolean
        // An explicit stack replaces recursion.
        val visited = mutableVectorOf<Modifier.Node>()
        val child = node.node.child
        // Without a direct child, the start node's children seed the stack; otherwise only that
        // child is pushed.
        if (child == null) {
            CommonUtils.collectChildNodes(visited, node.node)
        } else {
            visited.add(child)
        }
        while (visited.isNotEmpty()) {
            // Popping from the end makes the search depth-first.
            val it = visited.removeAt(visited.size - 1)
            // 0x20 marks nodes taking part in local value lookups
            if ((it.kindSet and 0x20) != 0) {
                var current: Modifier.Node? = it
                marked = false
                while (current != null) {
                    // Nodes lacking the bit in aggregateChildKindSet are passed over, but the walk
                    // still follows their child.
                    if ((current.aggregateChildKindSet and 0x20) != 0) {
                        if (current is ProviderConsumer) {
                            // Only a LayoutNode whose modifier is a ProvidedValueConsumer is
                            // collected, and only if it lists this key.
                            if (current is LayoutNode && current.modifier is ProvidedValueConsumer) {
                                if (key in current.providedKeys) {
                                    set += current
                                }
                            }
                            // Tested after collecting, so a node that both consumes and
                            // re-provides the key is invalidated, while its descendants are not
                            // walked.
                            if (current.scope.containsKey(key)) {
                                marked = true
                            }
                        }
                    }
                    // Follows the child chain until a scope holding the key is found or the chain
                    // ends.
                    if (!marked) {
                        current = current.child
                    } else {
                        break
                    }
                }
                // a node that provides the same key hides its subtree
                if (marked) {
                    continue
                }
            }
            // Unshadowed nodes, and nodes without the 0x20 bit, push their children so the search
            // continues below them.
            CommonUtils.collectChildNodes(visited, it)
        }
    }

    /**
     * Repeated calls before the callback runs add queue entries but schedule no extra callback;
     * duplicate pairs are walked again but invalidate each node only once.
     */
    fun recordProvider(node: LayoutNode, key: LocalKey<*>) {
        providerUpdates += CommonUtils.getInnerCoordinator(node) to key
        scheduleUpdate()
    }
}
