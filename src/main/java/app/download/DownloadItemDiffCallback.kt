package app.download

import androidx.recyclerview.widget.n_2
import app.content3.CatalogContent

/**
 * Diff callback for [CatalogContent] items: same item when the ids match, same contents when equal.
 */
class DownloadItemDiffCallback : n_2.e_2<CatalogContent>() {

    /**
     * Uses full equals, which is stricter than the id check in b.
     */
    override fun a(oldItem: CatalogContent, newItem: CatalogContent): Boolean {
        return oldItem == newItem
    }

    override fun b(oldItem: CatalogContent, newItem: CatalogContent): Boolean {
        // Matches on id alone, so an item whose other fields changed still passes here.
        return oldItem.id == newItem.id
    }
}
