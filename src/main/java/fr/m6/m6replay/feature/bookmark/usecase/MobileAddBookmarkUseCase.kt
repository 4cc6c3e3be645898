/*
 * Builds the action that bookmarks a program for the signed-in user through the bookmark API, then
 * reports cached layouts as invalidated once the request completes.
 */
package fr.m6.m6replay.feature.bookmark.usecase

import app.action2.ItemActionFactory
import app.auth3.AuthenticatedUserInfo
import com.obnomex.component.layout.model.Item
import fr.m6.m6replay.component.refresh.LayoutInvalidationTimeReporter
import fr.m6.m6replay.feature.bookmark.api.BodyAddBookmark
import fr.m6.m6replay.feature.bookmark.api.BookmarkServer
import javax.inject.Inject

class MobileAddBookmarkUseCase @Inject constructor(
    private val server: BookmarkServer,
    private val layoutInvalidationTimeReporter: LayoutInvalidationTimeReporter
) : ItemActionFactory {

    /**
     * Only programId goes into the request body; item is not used, and an error skips the
     * invalidation report.
     */
    override fun create(userInfo: AuthenticatedUserInfo, programId: Long, item: Item) =
        server.api.addSubscription(server.appId, userInfo.prefixedUid, BodyAddBookmark(programId))
            .doOnComplete { layoutInvalidationTimeReporter.reportLayoutInvalidated() }
}
