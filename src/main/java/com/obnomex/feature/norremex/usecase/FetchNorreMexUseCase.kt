package com.obnomex.feature.norremex.usecase

import domain.ParentalFilterRepository
import javax.inject.Inject
import fr.m6.m6replay.user.UserManager2 as UserManager

/**
 * Groups the repository and UserManager. NorreMexViewModel reads repository from it
 * directly.
 */
class FetchNorreMexUseCase @Inject constructor(
    val repository: ParentalFilterRepository,
    val userManager: UserManager
)
