/*
 * Authorizes requests with the account uid, its signature and the signature timestamp from the
 * current account session, refreshing account info first when needed. The constructor subscribes
 * to session state for the object's lifetime; after execute has stored a callback, status codes 1
 * and 3 call its onResult. authorize blocks the calling thread on the refresh and returns false
 * whenever the user is not connected or any of the three values is missing.
 */
package fr.m6.m6replay.feature.authentication.strategy

import account2.AccountSession
import app.auth3.AuthenticationStrategy
import app.auth3.HasAuthenticationType
import app.util.RxCallbacks
import com.obnomex.feature.authentication.data.common.repository.RefreshAccountInfoIfNecessaryUseCase
import io.reactivex.disposables.Disposable
import fr.m6.m6replay.feature.authentication.AuthenticationType
import okhttp3.Request
import javax.inject.Inject

class GigyaUserIdHeadersStrategy @Inject constructor(
    private val accountProvider: AccountSession,
    private val refreshAccountInfoIfNecessaryUseCase: RefreshAccountInfoIfNecessaryUseCase
) : AuthenticationStrategy, HasAuthenticationType {

    override val authenticationType: AuthenticationType = AuthenticationType.Gigya

    private val subscription: Disposable
    /**
     * Null until execute is called; only the callback from the latest execute call is notified.
     */
    private var callback: AuthenticationStrategy.Callback? = null

    init {
        subscription = accountProvider
            .observeState()
            .subscribe(
                { status ->
                    when (status.statusCode) {
                        1, 3 -> {
                            // The ?. call turns state events that arrive before execute into
                            // no-ops; they are not queued.
                            callback?.onResult()
                        }
                        else -> Unit
                    }
                },
                RxCallbacks.ERROR_CONSUMER,
                RxCallbacks.EMPTY_ACTION
            )
    }

    override fun execute(callback: AuthenticationStrategy.Callback) {
        this.callback = callback
    }

    override fun authorize(
        request: Request,
        builder: Request.Builder
    ): Boolean {
        if (accountProvider.isConnected) {
            // The refresh finishes before the account is read, so the headers use the refreshed
            // values; blockingAwait rethrows any error from the refresh.
            refreshAccountInfoIfNecessaryUseCase().blockingAwait()
            val account = accountProvider.account

            if (account != null) {
                // All three values are checked before any header is added, so a missing value
                // returns false with no partial set of headers.
                val uid = account.getUid() ?: return false
                val signatureTimestamp = account.getSignatureTimestamp() ?: return false
                val uidSignature = account.getUidSignature() ?: return false
                builder.addHeader(HEADER_ID_TOKEN, uid)
                builder.addHeader(HEADER_ID_TIMESTAMP, signatureTimestamp)
                builder.addHeader(HEADER_ID_SIGNATURE, uidSignature)
                return true
            }
        }
        return false
    }

    private companion object {
        private const val HEADER_ID_TOKEN = "X-Auth-gigya-uid"
        private const val HEADER_ID_SIGNATURE = "X-Auth-gigya-signature"
        private const val HEADER_ID_TIMESTAMP = "X-Auth-gigya-signature-Timestamp"
    }
}
