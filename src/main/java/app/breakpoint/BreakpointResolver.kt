package app.breakpoint

import android.content.Context
import androidx.annotation.ArrayRes
import lookup.Lookup
import lookup.SparseIntLookup

/**
 * Builds the columns-per-breakpoint lookups of the block templates from two resource arrays of
 * numbers: the breakpoint keys and, index for index, the number of columns at each one. A key
 * between two breakpoints gets the columns of the breakpoint below it.
 */
object BreakpointResolver {

    @JvmStatic
    fun createLookup(context: Context, @ArrayRes keysRes: Int, @ArrayRes valuesRes: Int): Lookup<Int, Int> {
        val resources = context.resources
        return SparseIntLookup(
            Lookup.Direction.DOWN,
            resources.getStringArray(keysRes).map { it.trim().toInt() }.toIntArray(),
            resources.getStringArray(valuesRes).map { it.trim().toInt() }.toIntArray()
        )
    }
}
