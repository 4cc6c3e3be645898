/*
 * Change payload that carries an updated block and its new selector index.
 */
package app.block.recycler

data class BlockSelectorChangedPayload<Block>(
    override val block: Block,
    val selectorIndex: Int
) : ChangePayload(), HasBlock<Block>
