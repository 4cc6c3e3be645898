package fr.m6.m6replay.feature.premium.domain.mirotra.usecase

import analytics.MiroTraTaggingPlan

import javax.inject.Inject

import coupon.FreeCouponRepository
import app.premium.mirotra.ExposeMiroTraErrorHandler
import app.premium.mirotra.ExposeMiroTraSuccessHandler
import fr.m6.m6replay.feature.premium.domain.mirotra.model.MiroTra
import io.reactivex.Single

import util.function.Transformer

/**
 * The repository comes first and the tagging plan second, the reverse of ConsumeMiroTraUseCase.
 */
class ExposeMiroTraUseCase @Inject constructor(
        private val miroTraRepository: FreeCouponRepository,
        val miroTraTaggingPlan: MiroTraTaggingPlan
) : Transformer<String, Single<MiroTra>> {

    /**
     * Fetches what the coupon code offers, tagging the exposure or its failure.
     */
    override fun apply(input: String): Single<MiroTra> =
        miroTraRepository.getMiroTra(input)
            .doOnSuccess { ExposeMiroTraSuccessHandler(this, input).invoke(it) }
            .doOnError { ExposeMiroTraErrorHandler(this, input).invoke(it) }
}
