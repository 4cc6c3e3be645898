/*
 * Marks a payload that carries a block for the adapter to store.
 */
package app.block.recycler

interface HasBlock<Block> {
    val block: Block
}
