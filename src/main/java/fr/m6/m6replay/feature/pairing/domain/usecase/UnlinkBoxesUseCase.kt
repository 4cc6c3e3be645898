package fr.m6.m6replay.feature.pairing.domain.usecase

import fr.m6.m6replay.feature.settings.accountdevicesmanagement.data.api.PairingServer
import account2.AccountRepository
import util.function.Task2
import javax.inject.Inject

/**
 * Both collaborators are supplied through the constructor by UnlinkBoxesUseCase__Factory.
 */
class UnlinkBoxesUseCase @Inject constructor(
    internal val server: PairingServer,
    private val gigyaManager: AccountRepository
): Task2 {

}
