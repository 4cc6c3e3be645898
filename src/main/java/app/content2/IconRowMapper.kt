/*
 * Reads a Long and three Strings from columns 0 to 3, all required, and passes them to the mapper.
 */
package app.content2

import com.squareup.sqldelight.db.SqlCursor

class IconRowMapper(
  private val mapper: Function4<Long, String, String, String, Any>,
) : Function1<SqlCursor, Any> {
  override fun invoke(cursor: SqlCursor): Any = with(cursor) {
    mapper(
      getLong(0)!!,
      getString(1)!!,
      getString(2)!!,
      getString(3)!!
    )
  }
}
