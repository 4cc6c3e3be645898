/*
 * Fills six placeholders of a prepared statement from four strings, binding content id and program
 * id twice each.
 */
package app.content2

import com.squareup.sqldelight.db.SqlPreparedStatement

 class PlaybackBinder(
  val contentId: String,
  val programId: String,
  val status: String,
  val time: String,
) : Function1<SqlPreparedStatement, Unit> by { listener ->
  listener.bindString(1, contentId)
  /**
   * The same content id also fills placeholder 2, so the statement needs that value in two places.
   */
  listener.bindString(2, contentId)
  listener.bindString(3, programId)
  listener.bindString(4, programId)
  listener.bindString(5, status)
  listener.bindString(6, time)
}
