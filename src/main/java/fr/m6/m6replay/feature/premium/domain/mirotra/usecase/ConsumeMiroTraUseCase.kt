package fr.m6.m6replay.feature.premium.domain.mirotra.usecase

import analytics.MiroTraTaggingPlan

import javax.inject.Inject

import coupon.FreeCouponRepository

import app.premium.mirotra.MiroTraConsumeErrorHandler
import app.premium.mirotra.MiroTraConsumer
import fr.m6.m6replay.user.UserManager2
import io.reactivex.Single

import util.function.Transformer

class ConsumeMiroTraUseCase @Inject constructor(
        val miroTraTaggingPlan: MiroTraTaggingPlan,
        private val miroTraRepository: FreeCouponRepository,
        private val userManager: UserManager2
) : Transformer<String, Single<String>> {

    /**
     * Redeems the coupon code for the connected user and emits the receipt to check; fails with
     * ConsumeMiroTraException when no user is connected.
     */
    override fun apply(input: String): Single<String> {
        val uid = userManager.getAccount()?.id ?: return Single.error(ConsumeMiroTraException())
        return miroTraRepository.redeemCoupon(uid, input)
            .doOnSuccess { MiroTraConsumer(this, input).invoke(it) }
            .doOnError { MiroTraConsumeErrorHandler(this, input).invoke(it) }
    }

    /**
     * It carries no message or cause, so only its type marks this failure.
     */
    class ConsumeMiroTraException : Exception()
}
