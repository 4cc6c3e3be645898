/*
 * Holds an injected Config and declares no methods of its own.
 */
package com.obnomex.feature.premium.domain.offer.usecase

import config.Config
import javax.inject.Inject

class GetEmptyOffersPageModeConfigUseCase @Inject constructor(
    private val config: Config
)
