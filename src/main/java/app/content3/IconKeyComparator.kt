/*
 * Compares an entry's index with a fixed key, negative when the index is smaller.
 */
package app.content3

import kotlin.jvm.internal.Lambda

internal class IconKeyComparator(private val key: Int) : Lambda<Int>(1), (IconEntry) -> Int {
    override fun invoke(entry: IconEntry): Int = compareValues(entry.index, key)
}
