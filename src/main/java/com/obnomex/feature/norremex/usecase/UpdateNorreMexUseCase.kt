/*
 * Holds the repository, UserManager and LayoutInvalidationTimeReporter handed in by injection, and
 * nests an exception type.
 */
package com.obnomex.feature.norremex.usecase

import domain.ParentalFilterRepository
import javax.inject.Inject
import fr.m6.m6replay.component.refresh.LayoutInvalidationTimeReporter
import fr.m6.m6replay.user.UserManager2 as UserManager

class UpdateNorreMexUseCase @Inject constructor(
    val repository: ParentalFilterRepository,
    val userManager: UserManager,
    val layoutInvalidationTimeReporter: LayoutInvalidationTimeReporter
) {
    /**
     * Overriding message as a non-null String means readers of this exception get text without a
     * null check.
     */
    class NotAuthenticatedException(override val message: String) : Exception(message)
}
