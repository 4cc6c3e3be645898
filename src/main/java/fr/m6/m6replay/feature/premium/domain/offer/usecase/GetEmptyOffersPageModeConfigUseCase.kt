/*
 * Takes a Config through its injectable constructor and keeps it privately; the class body
 * declares nothing else.
 */
package fr.m6.m6replay.feature.premium.domain.offer.usecase

import config.Config

import javax.inject.Inject

class GetEmptyOffersPageModeConfigUseCase @Inject constructor(
    private val config: Config
) {

}
