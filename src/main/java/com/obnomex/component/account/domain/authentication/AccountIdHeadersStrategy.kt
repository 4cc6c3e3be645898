/*
 * Adds signed account identity headers to outgoing OkHttp requests. When it is built, it
 * subscribes to the account state and, on each emission, launches the refresh use case in its own
 * Default-dispatcher scope. addHeaders calls the same use case synchronously and reads uid,
 * signature timestamp and signature from the returned account. If any of these is missing,
 * addHeaders writes no header and returns false. The change listener is only stored.
 */
package com.obnomex.component.account.domain.authentication

import account.AccountStateProvider
import com.obnomex.feature.authentication.data.common.repository.RefreshAccountInfoIfNecessaryUseCase

import fr.m6.m6replay.feature.authentication.AuthenticationHeadersStrategy.OnHeadersChangeListener as Callback

import com.obnomex.plugin.gigya.account.AccountImpl

import com.obnomex.utils.coroutines.DispatcherProvider

import fr.m6.m6replay.feature.authentication.AuthenticationHeadersStrategy

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import okhttp3.Request
import okhttp3.Request.Builder

import kotlinx.coroutines.Dispatchers

import kotlinx.coroutines.rx3.asObservable

class AccountIdHeadersStrategy @Inject constructor(
        private val accountProvider: AccountStateProvider,
        private val refreshAccountInfoIfNecessaryUseCase: RefreshAccountInfoIfNecessaryUseCase,
        dispatcherProvider: DispatcherProvider
) : AuthenticationHeadersStrategy {

    /**
     * Set only through setOnHeadersChangeListener; a new call replaces the old listener, and null
     * clears it.
     */
    private var callback: Callback? = null

    /**
     * Refreshes launched from the account-state subscription run here, apart from any caller's
     * scope.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Default)

    init {
        // Refresh the account info each time the account state changes
        accountProvider.accountState.asObservable().subscribe {
            coroutineScope.launch {
                refreshAccountInfoIfNecessaryUseCase()
            }
        }
    }

    /**
     * Blocks the calling thread until the refresh use case returns its account or null.
     */
    override fun addHeaders(request: Request, builder: Builder): Boolean {
        return runBlocking { refreshAccountInfoIfNecessaryUseCase() }.let {
            // A null account returns false at once. All three values are checked before any header
            // is added, so a request gets all three headers or none.
            val account = (it ?: return false) as AccountImpl
            val uid = account.uid ?: return false
            val signatureTimestamp = account.signatureTimestamp ?: return false
            val signature = account.uidSignature ?: return false

            builder.addHeader(X_AUTH_GIGYA_UID, uid)
            builder.addHeader(X_AUTH_GIGYA_SIGNATURE_TIMESTAMP, signatureTimestamp)
            builder.addHeader(X_AUTH_GIGYA_SIGNATURE, signature)
            true
        }
    }

    override fun setOnHeadersChangeListener(callback: Callback?) {
        this.callback = callback
    }

    private companion object {
        const val X_AUTH_GIGYA_UID = "X-Auth-gigya-uid"
        const val X_AUTH_GIGYA_SIGNATURE_TIMESTAMP = "X-Auth-gigya-signature-Timestamp"
        const val X_AUTH_GIGYA_SIGNATURE = "X-Auth-gigya-signature"
    }
}
