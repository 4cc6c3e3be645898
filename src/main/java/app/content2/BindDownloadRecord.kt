/*
 * Binds a download row's five values to placeholders 1 to 5 in the order contentId, size, path,
 * url, status, so the SQL must list its columns in that order.
 */
package app.content2

import com.squareup.sqldelight.db.SqlPreparedStatement

class BindDownloadRecord(
  private val contentId: String,
  private val size: Long,
  private val path: String,
  private val url: String,
  private val status: String,
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(listener: SqlPreparedStatement): Unit = with(listener) {
    bindString(1, contentId)
    bindLong(2, size)
    bindString(3, path)
    bindString(4, url)
    bindString(5, status)
  }
}
