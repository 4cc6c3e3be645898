/*
 * Read-only snapshot that keeps no state of its own. Its id, invalid set, pending changes, read
 * recording and applying all go to a parent: the given one, or else the global snapshot current at
 * that call. It adds only a merged read observer and never reports a write observer.
 */
package app.snapshot

internal class ReadonlySnapshot(
    val parent: BaseSnapshot?,
    readObserver: ((Any) -> Unit)?,
    val isCurrent: Boolean,
    val propagateClose: Boolean
) : BaseSnapshot(
    0,
    SnapshotIdSet.EMPTY,
    null
) {
    /**
     * The observer is merged once at construction, so with no parent it keeps the global
     * snapshot's observer from that moment.
     */
    override val readObserver: ((Any) -> Unit)? = mergedReadObserver(readObserver, parent?.readObserver ?: currentGlobalSnapshot.get().baseReadObserver, isCurrent)

    override val writeObserver: ((Any) -> Unit)?
        get() = null

    fun resolveParent(): BaseSnapshot = parent ?: currentGlobalSnapshot.get()

    override fun takeNestedSnapshot(
        readObserver: ((Any) -> Unit)?
    ): BaseSnapshot {
        val curFilter = mergedReadObserver(readObserver, this.readObserver, true)
        // When not current, the parent nests with no observer and mergedSnapshot wraps the result
        // with the combined filter. When current, the filter passes straight to the parent.
        return if (!isCurrent) {
            val resolvedParent = resolveParent()
            val parentSnapshot = resolvedParent.takeNestedSnapshot(null)
            mergedSnapshot(parentSnapshot, curFilter, true)
        } else {
            resolveParent().takeNestedSnapshot(curFilter)
        }
    }

    override val id: Int
        get() = resolveParent().id

    override val invalid: SnapshotIdSet
        get() = resolveParent().invalid

    override fun hasPendingChanges(): Boolean =
        resolveParent().hasPendingChanges()

    override fun recordRead(state: StateObject) =
        resolveParent().recordRead(state)

    override fun applyChanges() =
        resolveParent().applyChanges()

    /**
     * With propagateClose set, disposing also disposes the given parent. A null parent leaves the
     * global snapshot open.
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
