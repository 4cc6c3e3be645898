package app.action2

import a60.a_2
import app.auth3.AuthenticatedUserInfo

interface ActionFactory {
    /**
     * Builds an action for the user and publication, with no item.
     */
    fun create(
        authenticatedUserInfo: AuthenticatedUserInfo,
        publicationId: Long
    ): a_2
}
