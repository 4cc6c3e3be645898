/*
 * Adds the selected profile id as a request header and calls the stored callback whenever the
 * profile source emits. The subscription starts in the constructor, so emissions before execute is
 * called reach no listener.
 */
package fr.m6.m6replay.feature.authentication.strategy

import app.auth3.AuthenticationStrategy
import app.util.RxCallbacks
import okhttp3.Request
import javax.inject.Inject
import navigation.ValueSource
import io.reactivex.disposables.Disposable

class ProfileIdHeadersStrategy @Inject constructor(val profileStoreSupplier: ValueSource) : AuthenticationStrategy {
    var listener: AuthenticationStrategy.Callback? = null
    val subscription: Disposable

    init {
        // Notify the listener whenever the selected profile changes
        subscription = profileStoreSupplier.observeValue().subscribe( { listener?.onResult() }, RxCallbacks.ERROR_CONSUMER, RxCallbacks.EMPTY_ACTION)
    }

    override fun execute(callback: AuthenticationStrategy.Callback) {
        listener = callback
    }

    override fun authorize(request: Request, builder: Request.Builder): Boolean {
        // An empty value adds no header and returns false, and any non-empty value, say "42", is
        // added and returns true.
        return profileStoreSupplier.value
            .takeIf { it.isNotEmpty() }
            ?.also { builder.addHeader("X-Auth-profile-id", it) }
            ?.let { true }
            ?:  false
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
