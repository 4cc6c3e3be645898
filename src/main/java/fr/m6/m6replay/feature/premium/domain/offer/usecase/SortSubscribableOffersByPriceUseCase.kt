/*
 * Returns a new list ordered by a fresh OfferPriceComparator and leaves the input list untouched;
 * sortedWith is stable, so offers the comparator ranks equal keep their input order.
 */
package fr.m6.m6replay.feature.premium.domain.offer.usecase

import fr.m6.m6replay.feature.premium.domain.offer.model.SubscribableOffer

import app.premium.offers.OfferPriceComparator

import util.function.Transformer

import javax.inject.Inject

class SortSubscribableOffersByPriceUseCase @Inject internal constructor() : Transformer<List<SubscribableOffer>, List<SubscribableOffer>> {

    override fun apply(data: List<SubscribableOffer>): List<SubscribableOffer> {
        return data.sortedWith(OfferPriceComparator())
    }
}
