/*
 * Binds downloadId to placeholder 1 of a statement with a single parameter.
 */
package app.content2

import com.squareup.sqldelight.db.SqlPreparedStatement

class BindDownloadId(
  private val downloadId: String,
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(listener: SqlPreparedStatement): Unit = with(listener) {
    bindString(1, downloadId)
  }
}
