/*
 * Reads one row of twenty-five columns by position and passes them, in order, to the given mapper.
 * Columns 0, 1, 11 and 12 are required Strings and throw on null. The other String columns may be
 * null, as may the Long columns 6, 7 and 20 to 24.
 */
package app.content2

import com.squareup.sqldelight.db.SqlCursor

class ContentRowMapper2(
  private val mapper: Function25<String, String, String?, String?, String?, String?, Long?, Long?, String?, String?,
      String?, String, String, String?, String?, String?, String?, String?, String?, String?, Long?, Long?, Long?,
      Long?, Long?, Any>,
) : Function1<SqlCursor, Any> {
  override fun invoke(cursor: SqlCursor): Any = with(cursor) {
    mapper(
      getString(0)!!,
      getString(1)!!,
      getString(2),
      getString(3),
      getString(4),
      getString(5),
      getLong(6),
      getLong(7),
      getString(8),
      getString(9),
      getString(10),
      getString(11)!!,
      getString(12)!!,
      getString(13),
      getString(14),
      getString(15),
      getString(16),
      getString(17),
      getString(18),
      getString(19),
      getLong(20),
      getLong(21),
      getLong(22),
      getLong(23),
      getLong(24)
    )
  }
}
