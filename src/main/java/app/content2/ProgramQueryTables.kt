/*
 * Concatenates four playerLockQueries listener lists (content, catalog, player, download) and the
 * imageStatusQueries listeners into a fresh list on each call.
 */
package app.content2

import com.squareup.sqldelight.Query

class ProgramQueryTables(
  val queries: ProgramDetailQueries,
) : Function0<List<Query<*>>> by {
  queries.database.playerLockQueries.contentListeners +
  queries.database.playerLockQueries.catalogListeners +
  queries.database.playerLockQueries.playerListeners +
  queries.database.playerLockQueries.downloadListeners +
  queries.database.imageStatusQueries.queryListeners
}
