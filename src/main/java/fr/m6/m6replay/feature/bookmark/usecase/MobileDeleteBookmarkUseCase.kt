/*
 * Builds the action that removes a program's bookmark for the signed-in user through the bookmark
 * API, then reports the layout as invalidated when the delete completes.
 */
package fr.m6.m6replay.feature.bookmark.usecase

import app.action2.ActionFactory
import app.auth3.AuthenticatedUserInfo
import fr.m6.m6replay.component.refresh.LayoutInvalidationTimeReporter
import fr.m6.m6replay.feature.bookmark.api.BookmarkServer
import javax.inject.Inject

class MobileDeleteBookmarkUseCase @Inject constructor(
    private val server: BookmarkServer,
    private val layoutInvalidationTimeReporter: LayoutInvalidationTimeReporter
) : ActionFactory {

    /**
     * The program id is sent as a string path value rather than in a body.
     */
    override fun create(userInfo: AuthenticatedUserInfo, programId: Long) =
        server.api.deleteSubscription(server.appId, userInfo.prefixedUid, programId.toString())
            .doOnComplete { layoutInvalidationTimeReporter.reportLayoutInvalidated() }
}
