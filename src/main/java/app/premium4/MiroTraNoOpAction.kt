package app.premium4

import fr.m6.m6replay.feature.premium.domain.mirotra.model.MiroTra
import m60.p_2

/**
 * Ignores the coupon and always returns the same p_2.o value.
 */
internal object MiroTraNoOpAction : (MiroTra) -> Any {
    override operator fun invoke(miroTra: MiroTra): Any = p_2.o
}
