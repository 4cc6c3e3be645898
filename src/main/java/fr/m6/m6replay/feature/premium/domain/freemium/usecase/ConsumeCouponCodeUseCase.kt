package fr.m6.m6replay.feature.premium.domain.freemium.usecase

import app.policy.DeviceConfig
import fr.m6.m6replay.feature.premium.data.freemium.api.CouponServer
import javax.inject.Inject
import util.function.Transformer

/**
 * Built by its Toothpick factory, which resolves both dependencies from the scope it is given.
 */
class ConsumeCouponCodeUseCase @Inject constructor(
        private val server: CouponServer,
        internal val appManager: DeviceConfig
) : Transformer
