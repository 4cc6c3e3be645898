/*
 * Maps int keys to int values, pairing only as many entries as the shorter array holds; a key that
 * is not stored falls back to a neighbouring stored key.
 */
package lookup

import android.util.SparseIntArray
import kotlin.math.max
import kotlin.math.min

class SparseIntLookup(
    private val direction: Lookup.Direction = Lookup.Direction.DOWN,
    keys: IntArray,
    values: IntArray
): Lookup<Int, Int> {
    private val sparseValues = SparseIntArray(min(keys.size, values.size)).apply {
        for (i in 0 until min(keys.size, values.size)) {
            append(keys[i], values[i])
        }
    }

    override fun get(key: Int): Int {
        var index = sparseValues.indexOfKey(key)
        if (index < 0) {
            // With keys 10 and 20, key 15 gives index -2: UP picks 20 and DOWN picks 10.
            index = when (direction) {
                Lookup.Direction.UP -> min(-index-1, sparseValues.size() - 1)
                Lookup.Direction.DOWN -> max(-index-2, 0)
            }
        }
        return sparseValues.valueAt(index)
    }
}
