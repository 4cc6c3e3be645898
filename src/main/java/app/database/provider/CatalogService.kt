/*
 * Declares transactional catalog operations: saveContent writes one content entry with its owner,
 * account, profile, texts and playback settings, deleteContent removes one by id, and fetchContent
 * returns a query of player content for an id and customer code.
 */
package app.database.provider

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface CatalogService : Transacter {
    fun saveContent(
        section: String,
        type: String,
        programId: String,
        downloadId: String,
        ownerId: String,
        accountId: String,
        profileId: String,
        catalogTitle: String?,
        catalogExtraTitle: String?,
        catalogDescription: String?,
        season: Long?,
        episode: Long?,
        playerTitle: String?,
        playerExtraTitle: String?,
        playerDescription: String?,
        playerEndTitle: String?,
        assetReference: String,
        quality: String,
        pictureInPicture: Long?,
        contentId: String,
    )
    fun deleteContent(contentId: String)
    fun fetchContent(contentId: String, customerCode: String): Query<SelectPlayerContent>
}
