/*
 * Mutable snapshot that keeps no state of its own and sends reads, ids, the state map, pending
 * changes and applying to a parent: the given one, or else the global snapshot current at that
 * call. It layers its own read and write observers over the parent's. Nested snapshots either come
 * straight from the parent with the combined observers or, when not current, are made by the
 * parent and wrapped so this snapshot's observers sit on top.
 */
package app.snapshot

/**
 * Observers are merged at construction against the parent's base observers, or against the global
 * snapshot's observers at that moment when no parent is given. Later calls still resolve the
 * parent again each time.
 */
internal class TransparentSnapshot(
    val parent: Snapshot?,
    val specifiedReadObserver: ((Any) -> Unit)?,
    val specifiedWriteObserver: ((Any) -> Unit)?,
    val isCurrent: Boolean,
    val propagateClose: Boolean
) : Snapshot(
    0,
    SnapshotIdSet.EMPTY,
    mergedReadObserver(
        readObserver = specifiedReadObserver,
        parentObserver = parent?.baseReadObserver ?: currentGlobalSnapshot.get().baseReadObserver,
        isCurrent = isCurrent
    ),
    mergedWriteObserver(
        writeObserver = specifiedWriteObserver,
        parentObserver = parent?.baseWriteObserver ?: currentGlobalSnapshot.get().baseWriteObserver
    )
) {

    fun resolveParent(): Snapshot = parent ?: currentGlobalSnapshot.get()

    override fun takeNestedSnapshot(
        readObserver: ((Any) -> Unit)?
    ): BaseSnapshot {
        // The combined filter is built before the branch, so both paths carry this snapshot's read
        // observer.
        val curFilter = mergedReadObserver(readObserver, baseReadObserver, true)
        // When not current, the parent nests with no observer, and mergedSnapshot marks the result
        // as nested with the combined filter.
        return if (!isCurrent) {
            val resolvedParent = resolveParent()
            val parentSnapshot = resolvedParent.takeNestedSnapshot(null)
            return mergedSnapshot(
                previousSnapshot = parentSnapshot,
                specifiedReadObserver = curFilter,
                isNestedSnapshot = true
            )
        } else {
            val resolvedParent = resolveParent()
            resolvedParent.takeNestedSnapshot(
                readObserver = curFilter
            )
        }
    }

    override fun takeNestedMutableSnapshot(
        readObserver: ((Any) -> Unit)?,
        writeObserver: ((Any) -> Unit)?
    ): Snapshot {
        // Both observers are merged with this snapshot's base ones before the parent is asked, so
        // every nested mutable snapshot inherits them.
        val curWriteObserver = mergedWriteObserver(writeObserver, baseWriteObserver)
        val curReadObserver = mergedReadObserver(readObserver, baseReadObserver, true)
        return if (!isCurrent) {
            val resolvedParent = resolveParent()
            // Only the write observer goes to the parent here. The read observer is applied by the
            // wrapping TransparentSnapshot instead.
            val parentSnapshot = resolvedParent.takeNestedMutableSnapshot(
                null,
                curWriteObserver
            )
            // The wrapper owns the snapshot the parent made. propagateClose set to true means
            // disposing the wrapper disposes that snapshot too, and isCurrent set to false keeps
            // further nesting on this wrapped path.
            TransparentSnapshot(
                parent = parentSnapshot,
                specifiedReadObserver = curReadObserver,
                specifiedWriteObserver = curWriteObserver,
                isCurrent = false,
                propagateClose = true
            )
        } else {
            // When current, the parent creates the mutable snapshot itself with both combined
            // observers.
            val resolvedParent = resolveParent()
            resolvedParent.takeNestedMutableSnapshot(
                readObserver = curReadObserver,
                writeObserver = curWriteObserver
            )
        }
    }

    override fun hasPendingChanges(): Boolean =
        resolveParent().hasPendingChanges()

    override fun recordRead(state: StateObject) =
        resolveParent().recordRead(state)

    /**
     * Setting id, invalid or modified discards the value and throws UnsupportedOperationException.
     */
    override var id: Int
        get() = resolveParent().id
        set(_) = throw UnsupportedOperationException()

    override var invalid: SnapshotIdSet
        get() = resolveParent().invalid
        set(_) = throw UnsupportedOperationException()

    /**
     * The state map is read through to the resolved parent each time, so it follows the global
     * snapshot when no parent was given.
     */
    override val stateMap: StateMap
        get() = resolveParent().stateMap

    override var modified: Set<StateObject>?
        get() = resolveParent().modified
        set(_) = throw UnsupportedOperationException()

    override fun applyChanges() = resolveParent().applyChanges()

    /**
     * This marks only this wrapper as disposed. The parent is disposed only when propagateClose is
     * set and a parent was given, so a global snapshot is never touched.
     */
    override fun dispose() {
        disposed = true
        if (propagateClose)
            parent?.dispose()
    }

    // Not supported by this snapshot; always throws.
    override fun nestedActivated(
        snapshot: BaseSnapshot
    ) {
        throw UnsupportedOperationException()
    }

    override fun nestedDeactivated(
        snapshot: BaseSnapshot
    ) {
        throw UnsupportedOperationException()
    }
}
