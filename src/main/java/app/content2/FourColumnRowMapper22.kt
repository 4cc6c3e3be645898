/*
 * Reads one cursor row as a Long followed by three Strings, from columns 0 to 3, and hands them to
 * mapper. A null in any column throws.
 */
package app.content2

import com.squareup.sqldelight.db.SqlCursor

class FourColumnRowMapper22(val mapper: Function4<Long, String, String, String, Any>) :
    Function1<SqlCursor, Any> {

    override fun invoke(cursor: SqlCursor): Any =
        mapper(
            cursor.getLong(0)!!,
            cursor.getString(1)!!,
            cursor.getString(2)!!,
            cursor.getString(3)!!
        )

}
