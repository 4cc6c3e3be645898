package fr.m6.m6replay.feature.settings.accountdevicesmanagement.domain.usecase

import fr.m6.m6replay.feature.settings.accountdevicesmanagement.data.api.PairingServer
import fr.m6.m6replay.user.UserManager2
import javax.inject.Inject

/**
 * The factory supplies the pairing server first and the user manager second.
 */
class LinkBoxUseCase @Inject constructor(
        private val server: PairingServer,
        private val userManager: UserManager2
)
