/*
 * Declares a Task use case that yields a Completable and is built from a PairingServer and a
 * UserManager2.
 */
package fr.m6.m6replay.feature.settings.accountdevicesmanagement.domain.usecase

import fr.m6.m6replay.feature.settings.accountdevicesmanagement.data.api.PairingServer
import fr.m6.m6replay.user.UserManager2
import io.reactivex.Completable
import usecase.Task
import javax.inject.Inject

/**
 * Only userManager is kept as a property; server is a plain constructor parameter.
 */
class UnlinkAllBoxesUseCase @Inject constructor(
        server: PairingServer,
        private val userManager: UserManager2
) : Task<Completable>
