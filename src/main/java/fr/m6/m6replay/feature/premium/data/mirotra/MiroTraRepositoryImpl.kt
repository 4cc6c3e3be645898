/*
 * Implements the free coupon repository on top of the MiroTra API client, passing the platform
 * code from the app manager on both calls. Every failure goes through MiroTraServer.mapHttpError,
 * so HTTP errors surface as MiroTraApiErrorException.
 */
package fr.m6.m6replay.feature.premium.data.mirotra

import fr.m6.m6replay.feature.premium.data.mirotra.api.MiroTraServer
import fr.m6.m6replay.feature.premium.domain.mirotra.model.MiroTra
import io.reactivex.Single
import javax.inject.Inject
import coupon.FreeCouponRepository
import app.mirotra.MiroTraValidator

class MiroTraRepositoryImpl @Inject constructor(
    private val miroTraServer: MiroTraServer
) : FreeCouponRepository {

    override fun redeemCoupon(uid: String, code: String): Single<String> {
        return miroTraServer.api.redeemCoupon(
            miroTraServer.customerName, miroTraServer.appManager.platform.code, uid, code
        ).onErrorResumeNext { error: Throwable ->
            Single.error(MiroTraServer.mapHttpError(miroTraServer, error))
        }
    }

    override fun getMiroTra(code: String): Single<MiroTra> {
        // Mapping through MiroTraValidator comes before the error handler, so errors raised inside
        // it also reach mapHttpError, which returns non-HTTP errors unchanged.
        return miroTraServer.api.exposeCoupon(
            miroTraServer.appManager.platform.code, code
        ).map(MiroTraValidator(miroTraServer)).onErrorResumeNext { error: Throwable ->
            Single.error(MiroTraServer.mapHttpError(miroTraServer, error))
        }
    }
}
