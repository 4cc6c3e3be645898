package app.storage

import app.database.provider.CatalogDataSource
import com.squareup.sqldelight.TransactionWithoutReturn as TransactionScope

class TransactionAction(
    private val catalogDataSource: CatalogDataSource,
    private val contentId: String,
    private val adapter: PlayerAdapter
) :
    (TransactionScope) -> Unit {
    override fun invoke(transaction: TransactionScope) {
        // Delete runs before refresh, so the adapter reloads without the removed content.
        catalogDataSource.getCatalogService().delete(contentId)
        adapter.refresh()
    }
}
