/*
 * Gives the size of what the binder holds for key, or 0 when nothing.
 */
package app.block.adapter

import app.blocks2.BlockBinder

class ItemCountSupplier(val cache: BlockBinder<Any, Any>, val key: Any): () -> Int {
    override fun invoke(): Int = cache[key]?.size ?: 0
}
