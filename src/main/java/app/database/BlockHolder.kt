/*
 * Pairs a block of work with the integer index that BlockComparator sorts it by.
 */
package app.database

internal class BlockHolder(
    val index: Int,
    val block: () -> Unit
)
