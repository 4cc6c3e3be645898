/*
 * Returns qualityQueries' listeners, fetched again from the database on each call.
 */
package app.content2

import com.squareup.sqldelight.Query

class PlayerMetadataQueryTables(
  val queries: PlayerMetadataQueries,
) : Function0<List<Query<*>>> by {
    queries.database.qualityQueries.queryListeners
  }
