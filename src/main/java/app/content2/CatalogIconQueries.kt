/*
 * Lists the icons attached to one content item by joining CatalogIcon rows to Icon on iconId and
 * ordering them by idx. Each SelectCatalogIcons query receives the shared selectCatalogIcons list,
 * which Query uses to track queries that have listeners. Transactions come from TransacterImpl
 * over the same driver.
 */
package app.content2

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import java.util.concurrent.CopyOnWriteArrayList

class CatalogIconQueries(
  val database: ContentDatabase,
  private val driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * Copy-on-write, so listeners can be added or removed while a notification pass iterates.
   */
  internal val selectCatalogIcons: MutableList<Query<*>> = CopyOnWriteArrayList()

  inner class SelectCatalogIcons<out T : Any>(
    public val contentId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(selectCatalogIcons, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(
      2_073_124_492,
      """
          |SELECT CatalogIcon.idx, Icon.name, Icon.type, CatalogIcon.caption
          |FROM CatalogIcon
          |INNER JOIN Icon USING(iconId)
          |WHERE CatalogIcon.contentId = ?
          |ORDER BY CatalogIcon.idx ASC
          """.trimMargin(),
      1
    ) { bindString(1, contentId) }

    override fun toString(): String = "CatalogIcon.sq:selectCatalogIcons"
  }
}
