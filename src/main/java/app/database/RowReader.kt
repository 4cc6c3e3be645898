/*
 * Reads nullable typed column values by index from the current row, which next advances.
 */
package app.database

import java.io.Closeable

interface RowReader : Closeable {

    fun getString(index: Int): String?

    fun getLong(index: Int): Long?

    fun getDouble(index: Int): Double?

    fun next(): Boolean
}
