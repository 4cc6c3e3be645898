/*
 * Maps four cursor columns to T; column 2 may be null, and the other three throw if null.
 */
package app.content2

import com.squareup.sqldelight.db.SqlCursor

 class ProgramRowMapper<out T : Any>(
  val mapper: (String, String, String?, String) -> T,
) : Function1<SqlCursor, T> by { cursor ->
  mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2),
      cursor.getString(3)!!
    )
}
