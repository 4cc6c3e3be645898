/*
 * Acts as a function from a subscription state to a Single of that same state. When
 * needsReceiptCheck is set, it runs the receipt check before emitting the state; otherwise it
 * emits the state directly.
 */
package sso

import io.reactivex.Single

import fr.m6.m6replay.feature.premium.domain.freemium.usecase.SsoCheckReceiptUseCase

import subscription.SubscriptionState

class  SsoReceiptMapper(
    private  val useCase: SsoCheckReceiptUseCase
) : Function1<SubscriptionState, Single<SubscriptionState>> {
    override fun invoke(state: SubscriptionState): Single<SubscriptionState> {
        val defaultStateSingle = Single.just(state)

        // Runs the receipt check first, then emits the unchanged state
        return if (state.needsReceiptCheck) {
            // If checkReceipt signals an error, andThen never subscribes to the state Single, so
            // the error reaches subscribers instead of the state.
            useCase.receiptChecker.checkReceipt().andThen(defaultStateSingle)
        } else {
            defaultStateSingle
        }
    }
}
