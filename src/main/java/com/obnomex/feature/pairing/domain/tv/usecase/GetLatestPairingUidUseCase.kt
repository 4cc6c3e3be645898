/*
 * Injectable type built from a LatestPairedUidRepository; its body declares no members.
 */
package com.obnomex.feature.pairing.domain.tv.usecase

import javax.inject.Inject
import repository.LatestPairedUidRepository

@Suppress("unused")
class GetLatestPairingUidUseCase @Inject constructor(repository: LatestPairedUidRepository)
