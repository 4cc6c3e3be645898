/*
 * Maps cursor columns 0 to 2, read as string, double and string, into T; a null in any column
 * throws.
 */
package app.content2

import com.squareup.sqldelight.db.SqlCursor

 class ImageRatioRowMapper<out T : Any>(
  val mapper: (String, Double, String) -> T,
) : Function1<SqlCursor, T> by { cursor ->
  mapper(
      cursor.getString(0)!!,
      cursor.getDouble(1)!!,
      cursor.getString(2)!!
    )
}
