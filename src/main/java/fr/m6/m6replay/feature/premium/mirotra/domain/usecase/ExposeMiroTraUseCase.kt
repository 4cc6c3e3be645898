/*
 * Use case that only holds a coupon repository and declares no members of its own.
 */
package fr.m6.m6replay.feature.premium.mirotra.domain.usecase

import fr.m6.m6replay.common.usecase.UseCase
import coupon.FreeCouponRepository as MiroTraRepository

class ExposeMiroTraUseCase(
    private val miroTraRepository: MiroTraRepository
) : UseCase
