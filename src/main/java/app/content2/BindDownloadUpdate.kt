/*
 * Binds contentId, downloadId and state to placeholders 1, 2 and 3, so the statement must take
 * them in that order.
 */
package app.content2

import com.squareup.sqldelight.db.SqlPreparedStatement

class BindDownloadUpdate(
  private val contentId: String,
  private val downloadId: String,
  private val state: String,
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(listener: SqlPreparedStatement): Unit = with(listener) {
    bindString(1, contentId)
    bindString(2, downloadId)
    bindString(3, state)
  }
}
