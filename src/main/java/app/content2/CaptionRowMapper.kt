/*
 * Reads cursor columns 0 to 3 as String, String, Double and String and hands them to the wrapped
 * mapper.
 */
package app.content2

import com.squareup.sqldelight.db.SqlCursor

internal class CaptionRowMapper(
    private val mapper: Function4<String, String, Double, String, Any>,
) : Function1<SqlCursor, Any> {
    /**
     * Each !! throws NullPointerException when that column is NULL.
     */
    override fun invoke(cursor: SqlCursor): Any = mapper(cursor.getString(0)!!, cursor.getString(1)!!, cursor.getDouble(2)!!, cursor.getString(3)!!)
}
