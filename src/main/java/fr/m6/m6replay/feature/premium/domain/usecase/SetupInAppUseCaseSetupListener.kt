/*
 * Bridges the billing helper's setup callback to an Rx emitter. A successful result completes the
 * stream, and any other result fails it with an IabException carrying that result.
 */
package fr.m6.m6replay.feature.premium.domain.usecase

import fr.m6.m6replay.inappbilling.IabException
import fr.m6.m6replay.inappbilling.InAppBillingHelper
import fr.m6.m6replay.inappbilling.InAppBillingResult

import io.reactivex.CompletableEmitter

internal class SetupInAppUseCaseSetupListener(val emitter: CompletableEmitter) : InAppBillingHelper.OnIabSetupFinishedListener {
    override fun onIabSetupFinished(result: InAppBillingResult) {
        if (result.isSuccess) {
            emitter.onComplete()
        } else {
            // The failed result is kept inside the exception, so subscribers can inspect why setup
            // failed.
            emitter.onError(IabException(result))
        }
    }
}
