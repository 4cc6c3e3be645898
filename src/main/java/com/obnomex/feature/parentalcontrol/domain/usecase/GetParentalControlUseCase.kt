/*
 * Injects the parental-control repository and the user manager through its constructor and
 * declares no members.
 */
package com.obnomex.feature.parentalcontrol.domain.usecase

import javax.inject.Inject
import repository.ParentalControlRepository
import fr.m6.m6replay.user.UserManager2 as UserManager

class GetParentalControlUseCase @Inject constructor(
    private val parentalControlRepository: ParentalControlRepository,
    private val userManager: UserManager
)
