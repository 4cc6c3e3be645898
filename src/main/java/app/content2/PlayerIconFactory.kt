/*
 * Wraps idx, name, type and caption into a CatalogIcon, in the same order the catalog icon query
 * selects them.
 */
package app.content2

import app.database.provider.CatalogIcon

object PlayerIconFactory : Function4<Long, String, String, String, CatalogIcon> {
  override fun invoke(
    idx: Long,
    name: String,
    type: String,
    caption: String,
  ): CatalogIcon = CatalogIcon(
    idx,
    name,
    type,
    caption
  )
}
