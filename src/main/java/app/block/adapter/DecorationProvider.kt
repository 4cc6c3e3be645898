/*
 * Implemented by adapters that offer an item decoration; null means none.
 */
package app.block.adapter

interface DecorationProvider {
    val itemDecoration: PositionMappedItemDecoration?
}
