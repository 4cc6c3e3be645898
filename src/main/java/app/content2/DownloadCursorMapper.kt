/*
 * Maps a six-column row by position: two required Strings, then an optional String and three
 * optional Longs.
 */
package app.content2

import com.squareup.sqldelight.db.SqlCursor

class DownloadCursorMapper(
  private val mapper: Function6<String, String, String?, Long?, Long?, Long?, Any>,
) : Function1<SqlCursor, Any> {
  override fun invoke(cursor: SqlCursor): Any = with(cursor) {
    mapper(
      getString(0)!!,
      getString(1)!!,
      getString(2),
      getLong(3),
      getLong(4),
      getLong(5)
    )
  }
}
