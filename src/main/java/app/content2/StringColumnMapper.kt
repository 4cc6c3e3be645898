/*
 * Returns column 0 as a String; a null value throws NullPointerException.
 */
package app.content2

import com.squareup.sqldelight.db.SqlCursor

object StringColumnMapper : Function1<SqlCursor, String> {
  override fun invoke(cursor: SqlCursor): String = cursor.getString(0)!!
}
