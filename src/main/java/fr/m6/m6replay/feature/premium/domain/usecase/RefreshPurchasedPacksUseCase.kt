/*
 * Refreshes the user's subscriptions through the premium provider for the given authentication
 * info, subscribing on the IO scheduler so the work starts off the calling thread.
 */
package fr.m6.m6replay.feature.premium.domain.usecase

import fr.m6.m6replay.common.usecase.CompletableUseCase
import fr.m6.m6replay.feature.authentication.AuthenticationInfo
import fr.m6.m6replay.feature.premium.premiumProvider

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

class RefreshPurchasedPacksUseCase : CompletableUseCase<AuthenticationInfo> {
    override fun execute(authenticationInfo: AuthenticationInfo): Completable {
        return premiumProvider.refreshUserSubscriptions(authenticationInfo)!!.subscribeOn(Schedulers.io())
    }
}
