/*
 * Declares a BookmarkUseCase that receives a BookmarkRepository and a
 * LayoutInvalidationTimeReporter through injection and declares no members of its own.
 */
package com.obnomex.feature.bookmark.domain.mobile

import fr.m6.m6replay.component.refresh.LayoutInvalidationTimeReporter
import com.obnomex.feature.bookmark.domain.BookmarkRepository
import com.obnomex.feature.bookmark.domain.BookmarkUseCase
import javax.inject.Inject

class MobileHandleBookmarkUseCase @Inject constructor(
    private val repository: BookmarkRepository,
    private val layoutInvalidationTimeReporter: LayoutInvalidationTimeReporter,
) : BookmarkUseCase
