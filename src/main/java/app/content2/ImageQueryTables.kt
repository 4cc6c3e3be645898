/*
 * Returns the database's qualityQueries listeners each time it is invoked.
 */
package app.content2

import com.squareup.sqldelight.Query

class ImageQueryTables(
  val queries: PlayerMetadataQueries,
) : Function0<List<Query<*>>> by {
    queries.database.qualityQueries.queryListeners
  }
