/*
 * Maps keys taken from items to their positions across several paged lists, and maps each position
 * back to its keys. Items in each list's snapshot are indexed at construction. After that, a weak
 * callback on each list re-indexes changed slots and drops the keys of slots that turn empty.
 */
package app.block2

import androidx.paging.PagedList

class PagedListKeyTracker<I : Any, K : Any>(
    private val pagedLists: List<PagedList<I>?>,
    private val keysSelector: (I) -> Set<K>?
) {
    val keysToPositions = LinkedHashMap<K, LinkedHashSet<Position>>()
    private val positionsToKeys = LinkedHashMap<Position, LinkedHashSet<K>>()
    /**
     * Snapshots are taken once and also passed to addWeakCallback, so changes made since the
     * snapshot are reported.
     */
    private val originalPagedListSnapshots = pagedLists.map { it?.snapshot() }

    init {
        originalPagedListSnapshots.forEachIndexed { listIndex, pagedList ->
            pagedList?.forEachIndexed { itemIndex, item ->
                item?.let { item ->
                    keysSelector(item)?.let { keys ->
                        indexKeys(keys, Position(listIndex, itemIndex))
                    }
                }
            }
        }
    }

    /**
     * Held in a field because addWeakCallback keeps only weak references. It is declared after
     * init, so the snapshots are indexed first.
     */
    private val pagedListObservers = pagedLists.mapIndexed { index, pagedList ->
        pagedList?.let {
            RemovalCallback(index).also { observer ->
                it.addWeakCallback(originalPagedListSnapshots[index], observer)
            }
        }
    }

    /**
     * Merges into the existing sets, so keys already recorded for a position stay next to the new
     * ones.
     */
    private fun indexKeys(keys: Set<K>, position: Position) {
        keys.forEach { key ->
            keysToPositions.getOrPut(key) { LinkedHashSet() }.add(position)
        }

        positionsToKeys.getOrPut(position) { LinkedHashSet() }.addAll(keys)
    }

    data class Position(
        val listIndex: Int,
        val itemIndex: Int
    )

    private inner class RemovalCallback(private val listIndex: Int) : PagedList.Callback() {

        /**
         * Any insertion or removal notification throws, so only in-place changes are handled.
         */
        override fun onInserted(position: Int, count: Int) = throw UnsupportedOperationException()

        override fun onRemoved(position: Int, count: Int) = throw UnsupportedOperationException()

        override fun onChanged(position: Int, count: Int) {
            val pagedList = pagedLists[listIndex] ?: return

            for (itemIndex in position until position + count) {
                val item = pagedList[itemIndex]
                // keys is null both for an empty slot and when keysSelector returns null, and
                // either case clears the position.
                val keys = item?.let { keysSelector(item) }
                val currentPosition = Position(listIndex, itemIndex)

                if (keys != null) {
                    // An item is present at the current position, so its keys are re-indexed.
                    indexKeys(keys, currentPosition)
                } else {
                    // No item is present at the current position so we must assume it's been
                    // removed.
                    positionsToKeys.remove(currentPosition)?.forEach { key ->
                        keysToPositions[key]?.remove(currentPosition)
                    }
                }
            }
        }
    }
}
