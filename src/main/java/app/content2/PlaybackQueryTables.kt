/*
 * Combines playerIconQueries listeners with imageStatusQueries download listeners into a new list
 * on every call.
 */
package app.content2

import com.squareup.sqldelight.Query

class PlaybackQueryTables(
  val queries: PlaybackQueries,
) : Function0<List<Query<*>>> by {
  queries.database.playerIconQueries.queryListeners +
  queries.database.imageStatusQueries.downloadListeners
}
