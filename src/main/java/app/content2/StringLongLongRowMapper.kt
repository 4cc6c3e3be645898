/*
 * Reads column 0 as a String and columns 1 and 2 as Longs, then passes them to mapper. Any null
 * value throws.
 */
package app.content2

import com.squareup.sqldelight.db.SqlCursor

class StringLongLongRowMapper(val mapper: Function3<String, Long, Long, Any>) :
    Function1<SqlCursor, Any> {

    override fun invoke(cursor: SqlCursor): Any =
        mapper(
            cursor.getString(0)!!,
            cursor.getLong(1)!!,
            cursor.getLong(2)!!
        )

}
