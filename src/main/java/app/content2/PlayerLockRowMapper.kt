/*
 * Reads type and idx as required columns 0 and 1, then three nullable Strings from columns 2 to 4.
 */
package app.content2

import com.squareup.sqldelight.db.SqlCursor

class PlayerLockRowMapper(
  private val mapper: Function5<String, Long, String?, String?, String?, Any>,
) : Function1<SqlCursor, Any> {
  override fun invoke(cursor: SqlCursor): Any = with(cursor) {
    mapper(
      getString(0)!!,
      getLong(1)!!,
      getString(2),
      getString(3),
      getString(4)
    )
  }
}
