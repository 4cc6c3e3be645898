/*
 * Binds the held string to the first placeholder of a prepared statement.
 */
package app.content2

import com.squareup.sqldelight.db.SqlPreparedStatement

 class ContentIdBinder2(
  val value: String,
) : Function1<SqlPreparedStatement, Unit> by { listener ->
  listener.bindString(1, value)
}
