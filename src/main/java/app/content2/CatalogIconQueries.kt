package app.content2

import java.util.concurrent.CopyOnWriteArrayList

class CatalogIconQueries(
  val database: ContentDatabase,
  private val driver: dl.c_2,
) : bl.e_2(driver) {
  /**
   * Shared by every SelectCatalogIcons instance; copy-on-write, so iterating it never throws
   * ConcurrentModificationException during concurrent edits.
   */
  internal val selectCatalogIcons: MutableList<bl.a_2<*>> = CopyOnWriteArrayList()

  inner class SelectCatalogIcons<out T : Any>(
    public val contentId: String,
    mapper: (dl.b_2) -> T,
  ) : bl.a_2<T>(selectCatalogIcons, mapper) {
    // Rows come back sorted by idx, ascending.
    override fun a(): dl.b_2 = driver.u1(
      2_073_124_492,
      """
          |SELECT CatalogIcon.idx, Icon.name, Icon.type, CatalogIcon.caption
          |FROM CatalogIcon
          |INNER JOIN Icon USING(iconId)
          |WHERE CatalogIcon.contentId = ?
          |ORDER BY CatalogIcon.idx ASC
          """.trimMargin(),
      1
    ) { w(1, contentId) }

    override fun toString(): String = "CatalogIcon.sq:selectCatalogIcons"
  }
}
