package app.download

import androidx.recyclerview.widget.DiffUtil
import app.content3.CatalogContent

/**
 * Diff callback for [CatalogContent] items: same item when the ids match, same contents when equal.
 */
class DownloadItemDiffCallback : DiffUtil.ItemCallback<CatalogContent>() {

    /**
     * Uses full equals, which is stricter than the id check in b.
     */
    override fun areContentsTheSame(oldItem: CatalogContent, newItem: CatalogContent): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: CatalogContent, newItem: CatalogContent): Boolean {
        // Matches on id alone, so an item whose other fields changed still passes here.
        return oldItem.id == newItem.id
    }
}
