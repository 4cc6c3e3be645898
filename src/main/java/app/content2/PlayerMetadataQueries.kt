/*
 * Selects the key and value pairs stored for one content id, running the SQL through the driver on
 * each execute. Queries built from the inner class register in queryListeners while they have
 * listeners, so notifying that list refreshes them.
 */
package app.content2

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import java.util.concurrent.CopyOnWriteArrayList

class PlayerMetadataQueries(
  val database: ContentDatabase,
  val driver: SqlDriver,
) : TransacterImpl(driver) {
  val queryListeners: CopyOnWriteArrayList<Query<*>> = CopyOnWriteArrayList()

  inner class SelectPlayerMetadataQuery<out T : Any>(
    val contentId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(queryListeners, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(
      identifier = 2134363259,
      sql = """
        |SELECT key, value
        |FROM PlayerMetadata
        |WHERE contentId = ?
      """.trimMargin(),
      parameters = 1
    ) {
      // This is the only placeholder, which matches parameters = 1.
      bindString(1, contentId)
    }

    override fun toString(): String = "PlayerMetadata.sq:selectPlayerMetadata"
  }
}
