/*
 * Use case that holds a coupon repository and a CouponConsumer, and declares a nested exception
 * with no message or cause.
 */
package fr.m6.m6replay.feature.premium.mirotra.domain.usecase

import fr.m6.m6replay.common.usecase.UseCase
import app.mobile.core.feature.premium.CouponConsumer
import coupon.FreeCouponRepository as MiroTraRepository

class ConsumeMiroTraUseCase(
    private val miroTraRepository: MiroTraRepository,
    private val strategy: CouponConsumer
) : UseCase {

    class ConsumeMiroTraException : Exception()
}
