/*
 * Implements the free coupon repository over the API held by MiroTraServer, sending the platform
 * code with every call. Both calls route failures through mapException, so HTTP errors surface as
 * FreeCouponApiException carrying the parsed error body. Only the lookup path runs its response
 * through validateMiroTraStatus.
 */
package fr.m6.m6replay.feature.premium.freecoupon.data

import fr.m6.m6replay.feature.authentication.AuthenticatedUserInfo
import coupon.FreeCouponRepository
import fr.m6.m6replay.feature.premium.freecoupon.data.api.MiroTraServer
import fr.m6.m6replay.feature.premium.mirotra.domain.model.MiroTra
import io.reactivex.Single

class MiroTraRepositoryImpl(private val miroTraServer: MiroTraServer) : FreeCouponRepository {
    /**
     * The response is passed through validateMiroTraStatus before emission. Any error from that
     * check or from the call itself reaches mapException below.
     */
    override fun getMiroTra(couponCode: String): Single<MiroTra> =
        miroTraServer.api.expose(miroTraServer.appManager.platform.code, couponCode)
            .map { response ->
                miroTraServer.validateMiroTraStatus(response)
            }
            .onErrorResumeNext { throwable ->
                Single.error(miroTraServer.mapException(throwable))
            }

    /**
     * Consumption sends the customer name and the user's uid along with the code, and emits the
     * API's string response as is.
     */
    override fun consumeMiroTra(authenticatedUserInfo: AuthenticatedUserInfo, couponCode: String): Single<String> =
        miroTraServer.api.consume(
            miroTraServer.customerName,
            miroTraServer.appManager.platform.code,
            authenticatedUserInfo.uid,
            couponCode
        ).onErrorResumeNext { throwable ->
            Single.error(miroTraServer.mapException(throwable))
        }
}
