/*
 * Binds content id, status and time to placeholders 1 to 3, in that order.
 */
package app.content2

import com.squareup.sqldelight.db.SqlPreparedStatement

 class PlaybackInsertBinder(
  val contentId: String,
  val status: String,
  val time: String,
) : Function1<SqlPreparedStatement, Unit> by { listener ->
  listener.bindString(1, contentId)
  listener.bindString(2, status)
  listener.bindString(3, time)
}
