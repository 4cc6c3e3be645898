/*
 * Adapts a 17-argument mapper into a cursor reader. It pulls columns 0 to 16 with the getter each
 * parameter type needs, in the column order of the catalog contents SELECT.
 */
package app.content2

import com.squareup.sqldelight.db.SqlCursor

internal class ContentRowMapper(
    private val mapper: Function17<String, String, String, String, String, String?, String?, String?, Long?, Long?, String?, String?, String?, String?, Long?, Long?, Long?, Any>,
) : Function1<SqlCursor, Any> {
    /**
     * Columns 0 to 4 use !!, so a NULL there throws. Columns 8, 9 and 14 to 16 are read as Long,
     * to match season, episode and the DRM timestamps.
     */
    override fun invoke(cursor: SqlCursor): Any = mapper(cursor.getString(0)!!, cursor.getString(1)!!, cursor.getString(2)!!, cursor.getString(3)!!, cursor.getString(4)!!, cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getLong(8), cursor.getLong(9), cursor.getString(10), cursor.getString(11), cursor.getString(12), cursor.getString(13), cursor.getLong(14), cursor.getLong(15), cursor.getLong(16))
}
