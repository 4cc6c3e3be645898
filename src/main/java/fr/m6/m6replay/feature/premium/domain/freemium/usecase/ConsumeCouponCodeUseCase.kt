package fr.m6.m6replay.feature.premium.domain.freemium.usecase

import app.auth3.AuthenticatedUserInfo
import app.auth3.AuthenticationRequest
import app.identity.IdentityStrategyHolder
import app.policy.DeviceConfig
import fr.m6.m6replay.feature.premium.data.freemium.api.CouponServer
import fr.m6.m6replay.feature.premium.data.freemium.model.ConsumeCouponBody
import freemium.DataFieldJsonParser
import io.reactivex.Single
import javax.inject.Inject

/**
 * Built by its Toothpick factory, which resolves both dependencies from the scope it is given.
 * BririToViewModel sends the coupon through couponServer with the platform from appManager.
 */
class ConsumeCouponCodeUseCase @Inject constructor(
        val couponServer: CouponServer,
        internal val appManager: DeviceConfig
) {
    /**
     * Consumes [code] for the connected user and emits the receipt (the response's "data" field).
     * Only to be run once the user is connected.
     */
    fun execute(code: String): Single<String> {
        val user = IdentityStrategyHolder.resolve() as AuthenticatedUserInfo
        return with(couponServer) {
            api.consumeCoupon(
                AuthenticationRequest(user.authenticationType),
                appManager.ratingInfo.platformCode,
                user.uid,
                ConsumeCouponBody(code)
            ).convertResponse(DataFieldJsonParser()).map { it as String }
        }
    }
}
