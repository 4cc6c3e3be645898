/*
 * Turns columns 0 to 2 of each cursor row (image id, ratio, caption) into T through the supplied
 * mapper; a null in any column throws.
 */
package app.content2

import com.squareup.sqldelight.db.SqlCursor

 class CatalogImageRowMapper<out T : Any>(
  val mapper: (imageId: String, ratio: Double, caption: String) -> T,
) : Function1<SqlCursor, T> by { cursor ->
  mapper(
      cursor.getString(0)!!,
      cursor.getDouble(1)!!,
      cursor.getString(2)!!
    )
}
