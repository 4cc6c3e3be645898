package com.obnomex.feature.bookmark.domain

/**
 * Implemented by MobileHandleBookmarkUseCase. Its callers call no member of it.
 */
interface BookmarkUseCase
