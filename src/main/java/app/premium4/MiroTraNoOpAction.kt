package app.premium4

import fr.m6.m6replay.feature.premium.domain.mirotra.model.MiroTra
import io.reactivex.Observable

/**
 * Ignores the coupon and always returns the same empty Observable.
 */
internal object MiroTraNoOpAction : (MiroTra) -> Any {
    override operator fun invoke(miroTra: MiroTra): Any = Observable.empty<Any>()
}
