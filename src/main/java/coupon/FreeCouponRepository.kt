package coupon

import fr.m6.m6replay.feature.premium.domain.mirotra.model.MiroTra
import io.reactivex.Single

/**
 * Implemented by MiroTraRepositoryImpl: redeems a coupon code for a user and reads what a code
 * gives.
 */
interface FreeCouponRepository {
    fun redeemCoupon(uid: String, code: String): Single<String>

    fun getMiroTra(code: String): Single<MiroTra>
}
