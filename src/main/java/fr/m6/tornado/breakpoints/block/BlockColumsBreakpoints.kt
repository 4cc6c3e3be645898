/*
 * Builds a lookup, with direction UP, that maps pixel widths from one array resource to column
 * counts from another at the same index.
 */
package fr.m6.tornado.breakpoints.block

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import androidx.annotation.ArrayRes
import lookup.Lookup as Breakpoints
import lookup.SparseIntLookup as IntArrayBreakpoints

fun createBlockColumnsBreakpoints(
    context: Context,
    @ArrayRes dimensions: Int,
    @ArrayRes columns: Int
): Breakpoints<Int, Int> = IntArrayBreakpoints(
    Breakpoints.Direction.UP,
    context.resources.getDimenArray(dimensions),
    context.resources.getIntArray(columns)
)

@SuppressLint("Recycle")
fun Resources.getDimenArray(@ArrayRes arrayResId: Int): IntArray {
    val typedArray = obtainTypedArray(arrayResId)
    // The result has one slot per item in the resource array.
    val dimensions = IntArray(typedArray.length())
    for (i in dimensions.indices) {
        // Each item is converted to whole pixels, and an item with no value gives 0.
        dimensions[i] = typedArray.getDimensionPixelSize(i, 0)
    }
    // The array is recycled only after every item has been read.
    typedArray.recycle()
    return dimensions
}
