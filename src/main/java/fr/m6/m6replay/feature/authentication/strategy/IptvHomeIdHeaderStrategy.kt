/*
 * Authorizes requests as the Iptv authentication type by adding the current account id as a home
 * id header, together with a token and timestamp derived from the request. The constructor
 * subscribes to account updates, and once execute has stored a listener, every emission calls its
 * onResult. authorize adds nothing and returns false when there is no account or no account id.
 */
package fr.m6.m6replay.feature.authentication.strategy

import app.auth3.AuthenticationStrategy
import app.auth3.HasAuthenticationType
import app.util.RxCallbacks
import fr.m6.m6replay.feature.authentication.AuthenticationTokenCreator
import io.reactivex.disposables.Disposable
import fr.m6.m6replay.feature.authentication.AuthenticationType
import okhttp3.Request
import app.account.AccountProvider
import javax.inject.Inject

class IptvHomeIdHeaderStrategy @Inject constructor(
    private val accountProvider: AccountProvider
) : AuthenticationStrategy, HasAuthenticationType {

    override val authenticationType: AuthenticationType = AuthenticationType.Iptv

    private val subscription: Disposable
    /**
     * Holds the callback from the latest execute call; it is null before then, so account
     * emissions before execute notify nobody.
     */
    private var listener: AuthenticationStrategy.Callback? = null

    init {
        subscription =
            accountProvider
                .observeAccount()
                .subscribe({
                    listener?.onResult()
                }, RxCallbacks.ERROR_CONSUMER, RxCallbacks.EMPTY_ACTION)
    }

    override fun execute(callback: AuthenticationStrategy.Callback) {
        this.listener = callback
    }

    override fun authorize(
        request: Request,
        builder: Request.Builder
    ): Boolean {
        // The return true inside let leaves authorize directly, so the elvis false is reached only
        // when the account or its accountId is null.
        return accountProvider.account?.accountId?.let { id ->
            AuthenticationTokenCreator.create(request).also { token ->
                builder.addHeader(HEADER_ID_IPTV, id)
                // The token and timestamp come from one AuthenticationTokenCreator.create result, so they always match.
                builder.addHeader(HEADER_ID_TOKEN, token.token)
                builder.addHeader(HEADER_ID_TIMESTAMP, token.tokenTimestamp)
            }
            return true
        } ?: false
    }

    private companion object {
        private const val HEADER_ID_TOKEN = "X-Auth-Token"
        private const val HEADER_ID_TIMESTAMP = "X-Auth-Token-Timestamp"
        private const val HEADER_ID_IPTV = "X-Auth-home-id"
    }
}
