package com.obnomex.feature.bookmark.data.remote

import fr.m6.m6replay.feature.bookmark.api.BodyAddBookmark
import io.reactivex.rxjava3.core.Completable

/**
 * The content-keyed bookmark calls of BookmarkRemoteDataSource: add a program to the bookmarks of a
 * content, or remove it. Nothing in the tree tells their endpoints, and nothing provides this API.
 */
interface BookmarkApi {
    fun addBookmark(platform: String, contentId: String, body: BodyAddBookmark): Completable

    fun removeBookmark(platform: String, contentId: String, programId: String): Completable
}
