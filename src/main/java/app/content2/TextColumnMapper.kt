/*
 * Maps each row to its first column's String, throwing if that column is null.
 */
package app.content2

import com.squareup.sqldelight.db.SqlCursor

object TextColumnMapper : Function1<SqlCursor, String> {
  override fun invoke(cursor: SqlCursor): String = cursor.getString(0)!!
}
