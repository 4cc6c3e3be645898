package com.obnomex.feature.bookmark.domain

import io.reactivex.rxjava3.core.Single

/**
 * Adds a program to the user's bookmarks, or removes it, for the content it was shown in.
 */
interface BookmarkRepository {
    fun updateBookmark(programId: Long, contentId: String, bookmarked: Boolean): Single<Unit>
}
