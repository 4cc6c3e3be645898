/*
 * Injectable type built from a PairingRepository; its body declares no members.
 */
package com.obnomex.feature.pairing.domain.tv.usecase

import javax.inject.Inject
import repository.PairingRepository

class GetPairingStatusUseCase @Inject constructor(repository: PairingRepository)
