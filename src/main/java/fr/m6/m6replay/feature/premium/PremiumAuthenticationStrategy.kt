/*
 * Adds authentication info and premium user id listeners to a subscription state source; the
 * default observable emits the current info on subscribe and again after each id change, and
 * unregisters its listener on disposal.
 */
package fr.m6.m6replay.feature.premium

import fr.m6.m6replay.feature.authentication.AuthenticationInfo
import app.premium.subscription3.SubscriptionStateSource

import io.reactivex.Observable
import io.reactivex.android.MainThreadDisposable

interface PremiumAuthenticationStrategy : SubscriptionStateSource {
    fun getAuthenticationInfo(): AuthenticationInfo
    /**
     * Each access builds a new Observable, and each subscriber registers its own listener.
     */
    val authenticationInfoObservable: Observable<AuthenticationInfo>
        get() = Observable.create<AuthenticationInfo> {
            // Emit the current info first, then again on every premium user id change
            it.onNext(getAuthenticationInfo())
            val listener = object : PremiumUserIdChangedListener {
                override fun onPremiumUserIdChanged(userId: String?) {
                    it.onNext(getAuthenticationInfo())
                }
            }
            registerPremiumUserIdChangedListener(listener)

            // MainThreadDisposable runs onDispose on the main thread, so the listener is
            // unregistered there.
            it.setDisposable(object : MainThreadDisposable() {
                override fun onDispose() {
                    unregisterPremiumUserIdChangedListener(listener)
                }
            })
        }
    fun registerPremiumUserIdChangedListener(listener: PremiumUserIdChangedListener)
    fun unregisterPremiumUserIdChangedListener(listener: PremiumUserIdChangedListener)
}
