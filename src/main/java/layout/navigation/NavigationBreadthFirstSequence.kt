/*
 * Lazily walks trees of navigation entries level by level, using a FIFO queue inside a sequence
 * builder so each entry is produced only when the consumer asks for it.
 */
package layout.navigation

import app.playback.util.collectNavigationEntities
import com.obnomex.component.layout.model.navigation.NavigationEntry
import kotlin.collections.ArrayDeque
import kotlin.sequences.SequenceScope

private suspend fun SequenceScope<NavigationEntry>.breadthFirstSequence(roots: Collection<NavigationEntry>) {
    val queue = ArrayDeque<NavigationEntry>(roots)

    while (queue.isNotEmpty()) {
        val entry = queue.removeFirst()
        yield(entry)
        // Children are queued only after their parent is yielded, so a consumer that stops early
        // never expands the rest; empty roots yield nothing.
        queue.addAll(entry.groups.collectNavigationEntities())
    }
}

/**
 * The entries and all their descendants, breadth first (see breadthFirstSequence).
 */
fun Collection<NavigationEntry>.breadthFirst(): Sequence<NavigationEntry> =
    sequence { breadthFirstSequence(this@breadthFirst) }
