package fr.m6.m6replay.feature.premium.domain.usecase

import fr.m6.m6replay.inappbilling.InAppBillingHelper

import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe

/**
 * Each subscriber triggers its own startSetup call on the shared helper.
 */
internal class SetupInAppUseCaseOnSubscribe(val helper: InAppBillingHelper) : CompletableOnSubscribe {
    override fun subscribe(emitter: CompletableEmitter) {
        // Completes or fails once the billing setup has finished
        helper.startSetup(SetupInAppUseCaseSetupListener(emitter))
    }
}
