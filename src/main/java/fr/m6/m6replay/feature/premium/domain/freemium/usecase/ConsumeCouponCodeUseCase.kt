package fr.m6.m6replay.feature.premium.domain.freemium.usecase

import app.policy.DeviceConfig
import fr.m6.m6replay.feature.premium.data.freemium.api.CouponServer
import javax.inject.Inject

/**
 * Built by its Toothpick factory, which resolves both dependencies from the scope it is given.
 * BririToViewModel sends the coupon through couponServer with the platform from appManager.
 */
class ConsumeCouponCodeUseCase @Inject constructor(
        val couponServer: CouponServer,
        internal val appManager: DeviceConfig
)
