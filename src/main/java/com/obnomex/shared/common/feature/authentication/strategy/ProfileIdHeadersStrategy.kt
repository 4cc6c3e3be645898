/*
 * Adds the current profile id as a header, and notifies a registered listener whenever the profile
 * store reports a profile change. The subscription starts in init and calls whatever listener is
 * set when each change arrives.
 */
package com.obnomex.shared.common.feature.authentication.strategy

import listener.AuthenticationListener
import headers.HeadersStrategy
import javax.inject.Inject
import callbacks.Handlers
import http.HeaderBuilder
import http.Request
import com.obnomex.utils.coroutines.DispatcherProvider
import profilestore.ProfileStoreSupplier
import concurrency.ScopeContexts
import scope.createScope

class ProfileIdHeadersStrategy @Inject constructor(
        private val profileStoreSupplier: ProfileStoreSupplier,
        dispatcherProvider: DispatcherProvider,
) : HeadersStrategy {

    private val scope = createScope(ScopeContexts.DEFAULT)
    /**
     * Null until setListener is called, so changes that arrive before then are ignored.
     */
    private var listener: AuthenticationListener? = null

    init {
        profileStoreSupplier.profileChanges()
                .subscribe(
                        { listener?.onAuthenticationStatusChanged() },
                        Handlers.errorHandler,
                        Handlers.completeHandler,
                )
    }

    override fun setListener(listener: AuthenticationListener) {
        this.listener = listener
    }

    override fun applyHeaders(request: Request, headers: HeaderBuilder): Boolean {
        val profileId = profileStoreSupplier.getProfileId()
        // An empty id counts as no profile: the header is left out and false is returned.
        return if (profileId.isNotEmpty()) {
            headers.addHeader("X-Auth-profile-id", profileId)
            true
        } else {
            false
        }
    }
}
