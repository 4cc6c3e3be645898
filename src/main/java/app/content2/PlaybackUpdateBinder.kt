/*
 * Binds status, time and content id to placeholders 1 to 3, so content id comes last, the reverse
 * of the insert binder's order.
 */
package app.content2

import com.squareup.sqldelight.db.SqlPreparedStatement

 class PlaybackUpdateBinder(
  val status: String,
  val time: String,
  val contentId: String,
) : Function1<SqlPreparedStatement, Unit> by { listener ->
  listener.bindString(1, status)
  listener.bindString(2, time)
  listener.bindString(3, contentId)
}
