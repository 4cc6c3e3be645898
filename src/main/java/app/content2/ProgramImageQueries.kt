/*
 * Lists the images of one program by joining ProgramImage to Image on imageId and returning
 * imageId, ratio and caption. The SQL has no ORDER BY, so the database decides row order. Queries
 * share the selectProgramImages list, which Query uses to track queries that have listeners.
 * Transactions come from TransacterImpl.
 */
package app.content2

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import java.util.concurrent.CopyOnWriteArrayList

class ProgramImageQueries(
  val database: ContentDatabase,
  private val driver: SqlDriver,
) : TransacterImpl(driver) {
  internal val selectProgramImages: MutableList<Query<*>> = CopyOnWriteArrayList()

  inner class SelectProgramImages<out T : Any>(
    public val programId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(selectProgramImages, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(
      1_271_709_002,
      """
          |SELECT Image.imageId, Image.ratio, ProgramImage.caption
          |FROM ProgramImage
          |INNER JOIN Image USING(imageId)
          |WHERE ProgramImage.programId = ?
          """.trimMargin(),
      1
    ) { bindString(1, programId) }

    override fun toString(): String = "ProgramImage.sq:selectProgramImages"
  }
}
