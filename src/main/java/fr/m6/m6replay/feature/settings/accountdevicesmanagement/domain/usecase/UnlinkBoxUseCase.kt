/*
 * Declares a Transformer use case built from a PairingServer that it takes as a plain constructor
 * parameter rather than a property.
 */
package fr.m6.m6replay.feature.settings.accountdevicesmanagement.domain.usecase

import fr.m6.m6replay.feature.settings.accountdevicesmanagement.data.api.PairingServer
import util.function.Transformer
import javax.inject.Inject

class UnlinkBoxUseCase @Inject constructor(
        server: PairingServer
) : Transformer
