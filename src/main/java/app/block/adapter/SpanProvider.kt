package app.block.adapter

/**
 * HeaderFooterAdapter uses one span when the wrapped adapter doesn't implement this.
 */
interface SpanProvider {
    /**
     * The total number of spans for this Adapter.
     */
    val spanCount: Int

    /**
     * Indicate how many spans are needed to represent the ViewHolder at position
     */
    fun getSpanSize(position: Int): Int
}
