package app.content2

import com.squareup.sqldelight.Query

// Collects the queries that have to be notified after a change.
class CatalogIconQueryKeys(private val queries: CatalogIconQueries) : Function0<Collection<Query<*>>> {
  /**
   * Returns chapterQueries.selectCatalogIcons as it is, without building a new collection here.
   */
  override fun invoke(): Collection<Query<*>> {
    val database = queries.database
    return database.chapterQueries.selectCatalogIcons
  }
}
