/*
 * Consumes a voucher code for the signed-in user. The request is built from the session's auth
 * type and uid, the app's platform code and a ConsumeVoucherBody wrapping the code. The reply is
 * passed through VoucherReceiptParser to give the resulting Single<String>.
 */
package fr.m6.m6replay.feature.freemium.domain.usecase

import fr.m6.m6replay.common.usecase.SingleUseCase
import fr.m6.m6replay.feature.authentication.AuthenticatedUserInfo
import fr.m6.m6replay.feature.authentication.AuthenticationTag
import fr.m6.m6replay.feature.freemium.data.api.VoucherReceiptParser
import fr.m6.m6replay.feature.freemium.data.api.VoucherServer
import fr.m6.m6replay.feature.freemium.data.model.ConsumeVoucherBody
import fr.m6.m6replay.feature.heartbeat.SessionAuthenticationProvider
import fr.m6.m6replay.manager.AppManager

import io.reactivex.Single

class ConsumeVoucherCodeUseCase(private val server: VoucherServer,
                                private val appManager: AppManager
) : SingleUseCase<String, String> {
    override fun execute(param: String): Single<String> {
        // This cast runs when execute is called, not on subscription. Without
        // AuthenticatedUserInfo it throws ClassCastException before any Single exists.
        val authInfo = SessionAuthenticationProvider.getAuthenticationInfo() as AuthenticatedUserInfo
        return with(server) {
            api.consumeVoucher(
                    authenticationTag = AuthenticationTag(authInfo.type),
                    platform = appManager.platform.code,
                    uid = authInfo.uid,
                    body = ConsumeVoucherBody(param)
            ).parse(VoucherReceiptParser())
        }
    }
}
