/*
 * Runs the catalog image join for one content id and hands each cursor row to the caller's mapper.
 * Queries built from the inner class add themselves to queryListeners once they gain a listener,
 * so notifying that list makes observers re-run this select.
 */
package app.content2

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import java.util.concurrent.CopyOnWriteArrayList

class CatalogImageQueries(
  val database: ContentDatabase,
  val driver: SqlDriver,
) : TransacterImpl(driver) {
  val queryListeners: CopyOnWriteArrayList<Query<*>> = CopyOnWriteArrayList()

  inner class SelectCatalogImagesQuery<out T : Any>(
    val contentId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(queryListeners, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(
      identifier = 1652390708,
      sql = """
        |SELECT Image.imageId, Image.ratio, CatalogImage.caption
        |FROM CatalogImage
        |INNER JOIN Image USING(imageId)
        |WHERE CatalogImage.contentId = ?
      """.trimMargin(),
      parameters = 1
    ) {
      // The content id fills the only placeholder, which matches parameters = 1.
      bindString(1, contentId)
    }

    override fun toString(): String = "CatalogImage.sq:selectCatalogImages"
  }
}
