/*
 * Turns a two-argument function into a row mapper: column 0 is asserted non-null and column 1 may
 * be null.
 */
package app.content2

import com.squareup.sqldelight.db.SqlCursor

class StringPairMapper(
    private val mapper: (String, String?) -> Any
) : Function1<SqlCursor, Any> {
    override fun invoke(cursor: SqlCursor) = mapper(
        cursor.getString(0)!!,
        cursor.getString(1)
    )
}
