/*
 * Wraps the billing helper's asynchronous setup in a Completable, and each subscription starts a
 * fresh setup on the given helper.
 */
package fr.m6.m6replay.feature.premium.domain.usecase

import fr.m6.m6replay.common.usecase.CompletableUseCase
import fr.m6.m6replay.inappbilling.InAppBillingHelper

import io.reactivex.Completable

class SetupInAppUseCase : CompletableUseCase<InAppBillingHelper> {
    override fun execute(param: InAppBillingHelper): Completable {
        return Completable.create(SetupInAppUseCaseOnSubscribe(param))
    }
}
