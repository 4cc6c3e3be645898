package fr.m6.m6replay.feature.pairing.domain.usecase

import fr.m6.m6replay.feature.settings.accountdevicesmanagement.data.api.PairingServer
import account2.AccountRepository
import util.function.Transformer
import javax.inject.Inject

/**
 * Both collaborators are supplied through the constructor by LinkBoxUseCase__Factory.
 */
class LinkBoxUseCase @Inject constructor(
    private val server: PairingServer,
    private val gigyaManager: AccountRepository
): Transformer {
}
