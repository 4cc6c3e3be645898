/*
 * Answers a RequestedOffers query with a Boolean by passing the query to
 * GetSubscribableOffersUseCase and testing whatever that emits with
 * HasCouponSubscriptionMethodPredicate.
 */
package fr.m6.m6replay.feature.premium.domain.mirotra.usecase

import app.premium.mirotra.HasCouponSubscriptionMethodPredicate
import fr.m6.m6replay.feature.premium.domain.offer.model.RequestedOffers
import fr.m6.m6replay.feature.premium.domain.offer.usecase.GetSubscribableOffersUseCase
import io.reactivex.Single

import javax.inject.Inject

import util.function.Transformer

/**
 * An error from the offers lookup passes through map untouched, so callers get that error rather
 * than false.
 */
class HasMiroTraAvailableOffersUseCase @Inject constructor(
        private val getSubscribableOffers: GetSubscribableOffersUseCase
) : Transformer<RequestedOffers, Single<Boolean>> {

    /**
     * True when at least one of the requested subscribable offers is a coupon (MiroTra) offer.
     */
    override fun apply(input: RequestedOffers): Single<Boolean> =
        getSubscribableOffers.apply(input).map { HasCouponSubscriptionMethodPredicate(it) }
}
