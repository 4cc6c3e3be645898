/*
 * Records images, moves them between statuses and lists image ids by status name. Each write goes
 * through the driver, then calls notifyQueries with query collections from the shared database
 * plus this class's own list, so live queries on those lists re-run.
 */
package app.content2

import java.util.concurrent.CopyOnWriteArrayList
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.db.SqlCursor

class ImageQueries(val database: ContentDatabase, val driver: SqlDriver) : TransacterImpl(
  driver,
) {
  /**
   * SelectImagesQuery passes this list to Query, so it holds the live queries that the writes
   * notify.
   */
  internal val queries: CopyOnWriteArrayList<Query<*>> = CopyOnWriteArrayList()

  public fun insertImage(imageId: String, ratio: Double) {
    // A new row takes the id of the 'unavailable' ImageStatus row; on a constraint conflict the
    // insert is skipped and the existing row stays as it is.
    driver.execute(1261021322, """
    |INSERT OR IGNORE INTO Image(imageId, ratio, imageStatusId)
    |SELECT ?, ?, (SELECT imageStatusId FROM ImageStatus WHERE status = 'unavailable' )
    """.trimMargin(), 2) {
      bindString(1, imageId)
      bindDouble(2, ratio)
    }
    notifyQueries(1261021322) {
      database.lockTypeQueries.listeners + database.historyQueries.selectProgramImages +
          database.drmQueries.queryListeners + queries
    }
  }

  public fun markDownloading(imageId: Collection<String>) {
    // For two ids this is "(?, ?)", filled by bindings 1 and 2 below.
    val imageIdIndexes = createArguments(count = imageId.size)
    // Rows already available or downloading are left alone, so a finished image is not reset.
    driver.execute(null, """
    |UPDATE Image
    |SET imageStatusId = (SELECT imageStatusId FROM ImageStatus WHERE status = 'downloading' LIMIT 1)
    |WHERE imageId IN $imageIdIndexes AND imageStatusId NOT IN (SELECT imageStatusId FROM ImageStatus WHERE status IN ('available', 'downloading') LIMIT 2)
    """.trimMargin(), imageId.size) {
      imageId.forEachIndexed { index, imageId_ ->
          bindString(index + 1, imageId_)
      }
    }
    notifyQueries(711683386) {
      database.lockTypeQueries.listeners + database.historyQueries.selectProgramImages +
          database.drmQueries.queryListeners + queries
    }
  }

  inner class SelectImagesQuery<out T : Any>(
    val status: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(queries, mapper) {
    /**
     * Matches images by the status name on their joined ImageStatus row.
     */
    override fun execute(): SqlCursor = driver.executeQuery(
      identifier = 1723718956,
      sql = """
      |SELECT imageId
      |FROM Image
      |INNER JOIN ImageStatus USING(imageStatusId)
      |WHERE status = ?
      """.trimMargin(),
      parameters = 1
    ) {
      bindString(1, status)
    }

    override fun toString(): String = "Image.sq:selectImages"
  }
}
