/*
 * Sends bookmark changes to BookmarkApi, choosing add or remove from the requested flag and
 * passing the injected platform code on every call. Each request becomes a Single<Unit> that also
 * writes an entry to bookmarkStates when it succeeds.
 */
package com.obnomex.feature.bookmark.data.remote

import fr.m6.m6replay.feature.bookmark.api.BodyAddBookmark
import com.obnomex.feature.bookmark.domain.BookmarkRepository
import com.obnomex.utils.platform.inject.PlatformCode
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BookmarkRemoteDataSource @Inject constructor(
    private val api: BookmarkApi,
    @PlatformCode private val platformCode: String,
) : BookmarkRepository {

    /**
     * Keyed by the (contentId, programId) pair. Writing the same pair again overwrites its value
     * and keeps its original insertion position.
     */
    private val bookmarkStates: LinkedHashMap<Pair<String, Long>, Boolean> = LinkedHashMap()

    @Suppress("ReturnCount")
    override fun updateBookmark(
        programId: Long,
        contentId: String,
        bookmarked: Boolean,
    ): Single<Unit> {
        // The requested bookmarked flag decides the action; bookmarkStates only records the
        // opposite action after each completed call.
        val shouldAdd = bookmarked
        return if (shouldAdd) {
            // The map write sits in the success path of toSingle, so a failed request leaves
            // bookmarkStates unchanged.
            api.addBookmark(platformCode, contentId, BodyAddBookmark(programId)).toSingle { bookmarkStates[Pair(contentId, programId)] = false }
        } else {
            // Removal passes programId as text, so 42 is sent as "42", while adding sends it as a
            // number in the JSON body.
            api.removeBookmark(platformCode, contentId, programId.toString()).toSingle { bookmarkStates[Pair(contentId, programId)] = true }
        }
    }
}
