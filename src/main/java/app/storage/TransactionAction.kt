/*
 * SQLDelight transaction body that deletes one content id through the catalog service and then
 * refreshes the player adapter so it shows the removal.
 */
package app.storage

import app.database.provider.CatalogDataSource
import com.squareup.sqldelight.TransactionWithoutReturn

class TransactionAction(
    private val catalogDataSource: CatalogDataSource,
    private val contentId: String,
    private val adapter: PlayerAdapter
) :
    (TransactionWithoutReturn) -> Unit {
    override fun invoke(transaction: TransactionWithoutReturn) {
        catalogDataSource.getCatalogService().delete(contentId)
        adapter.refresh()
    }
}
