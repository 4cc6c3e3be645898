package app.database.provider

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

/**
 * Being a Transacter, its writes can be grouped in one transaction.
 */
interface CatalogService : Transacter {
    fun saveContent(
        contentId: String,
        programId: String,
        section: String,
        type: String,
        downloadId: String,
        catalogTitle: String,
        catalogExtraTitle: String,
        catalogDescription: String,
        season: String,
        episode: String,
        expirationTimestamp: Long?,
        firstPlayTimestamp: Long?,
        advisoryContentId: String,
        advisoryTitle: String,
        advisoryDescription: String,
        drmContentId: String,
        quality: String,
        customerCode: String,
        playValidityDuration: Long?,
        timeCode: String
    )
    fun deleteContent(contentId: String)
    /**
     * Matches on both contentId and customerCode. The returned Query runs only when it is
     * executed.
     */
    fun fetchContent(contentId: String, customerCode: String): Query<SelectPlayerContent>
}
