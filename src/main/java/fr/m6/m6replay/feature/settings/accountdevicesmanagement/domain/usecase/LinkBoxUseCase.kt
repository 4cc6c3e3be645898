package fr.m6.m6replay.feature.settings.accountdevicesmanagement.domain.usecase

import fr.m6.m6replay.feature.settings.accountdevicesmanagement.data.api.PairingServer
import user.UserManager
import javax.inject.Inject

/**
 * The factory supplies the pairing server first and the user manager second.
 */
class LinkBoxUseCase @Inject constructor(
        private val server: PairingServer,
        private val userManager: UserManager
)
