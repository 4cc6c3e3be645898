/*
 * Contract for building a deferred action that completes or fails, for a user and a publication.
 */
package app.action2

import io.reactivex.Completable
import app.auth3.AuthenticatedUserInfo

interface ActionFactory {
    fun create(
        authenticatedUserInfo: AuthenticatedUserInfo,
        publicationId: Long
    ): Completable
}
