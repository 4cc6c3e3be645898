/*
 * Narrows a list of subscribable offers to those published at the injected clock's current time;
 * input order is kept, and an empty list yields an empty list.
 */
package fr.m6.m6replay.feature.premium.domain.offer.usecase

import fr.m6.m6replay.feature.premium.domain.offer.model.SubscribableOffer

import app.timing.ClockRepository

import util.function.Transformer

import javax.inject.Inject

class FilterSubscribableOffersUseCase @Inject internal constructor(
    private val clockRepository: ClockRepository
) : Transformer<List<SubscribableOffer>, List<SubscribableOffer>> {

    override fun apply(data: List<SubscribableOffer>): List<SubscribableOffer> {
        // Read once, so every offer is tested against the same instant; both bounds are inclusive,
        // e.g. start 1000 and end 2000 pass at now 2000 but not at 2001.
        val now = clockRepository.currentTimeMillis()

        // Keeps the offers whose publication period contains the current time (open end allowed)
        return data.filter { offer ->
            offer.publicationDateStart <= now &&
                (offer.publicationDateEnd == null || offer.publicationDateEnd!! >= now)
        }
    }
}
