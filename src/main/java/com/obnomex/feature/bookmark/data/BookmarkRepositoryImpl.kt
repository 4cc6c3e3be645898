/*
 * Implements BookmarkRepository as a singleton that hands every bookmark update directly to
 * BookmarkRemoteDataSource.
 */
package com.obnomex.feature.bookmark.data

import com.obnomex.feature.bookmark.data.remote.BookmarkRemoteDataSource
import com.obnomex.feature.bookmark.domain.BookmarkRepository
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BookmarkRepositoryImpl @Inject constructor(
    private val remoteDataSource: BookmarkRemoteDataSource,
) : BookmarkRepository {

    /**
     * Adds no caching or mapping: the data source's own Single is returned, so its result and
     * errors reach the caller unchanged.
     */
    override fun updateBookmark(
        programId: Long,
        contentId: String,
        bookmarked: Boolean,
    ): Single<Unit> = remoteDataSource.updateBookmark(programId, contentId, bookmarked)
}
