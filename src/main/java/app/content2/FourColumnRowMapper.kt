/*
 * Turns a four-argument function into a cursor row mapper by reading columns 0 to 3 as strings.
 */
package app.content2

import com.squareup.sqldelight.db.SqlCursor

class FourColumnRowMapper(
    private val mapper: (String, String, String?, String) -> Any
) : Function1<SqlCursor, Any> {
    /**
     * Columns 0, 1 and 3 are asserted non-null and throw NullPointerException on SQL NULL; only
     * column 2 may pass null through.
     */
    override fun invoke(cursor: SqlCursor) = mapper(
        cursor.getString(0)!!,
        cursor.getString(1)!!,
        cursor.getString(2),
        cursor.getString(3)!!
    )
}
