/*
 * Feeds UserSubscriptionStatusUseCase a series of subscription lists through a PublishSubject
 * returned by observeSubscriptions. A clock proxy is fixed at now. The emitted statuses are then
 * checked in order. subscription() varies only the contract end date, the trial end and the
 * subscription method.
 */
package fr.m6.m6replay.feature.premium.domain.subscription.usecase

import app.premium.subscription2.PremiumSubscriptionManager
import app.timing.ClockRepository
import com.obnomex.feature.premium.domain.subscription.usecase.SubscriptionStatus
import fr.m6.m6replay.feature.premium.domain.offer.model.SubscribableOffer
import fr.m6.m6replay.feature.premium.domain.offer.model.SubscriptionMethod as OfferMethod
import fr.m6.m6replay.feature.premium.domain.subscription.model.Subscription
import fr.m6.m6replay.feature.premium.domain.subscription.model.SubscriptionContract
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Test
import java.lang.reflect.Proxy
import java.util.Optional

/** The user's subscription status: a running trial wins, a contract makes a subscriber, an ended contract cancels. */
class UserSubscriptionStatusUseCaseTest {

    /**
     * Every clock call returns this value; dates at now - 1 and now + 1 sit just either side of
     * it.
     */
    private val now = 1_000_000L
    private val offer = SubscribableOffer(
        code = "premium", variantId = "v1", price = null, title = "Premium", features = emptyList(), products = emptyList(),
        publicationDateEnd = null, subscriptionMethod = OfferMethod.Coupon("psp", "coupon", "store"), extra = null
    )

    /**
     * A null endDate leaves the contract open, and a null trialEnd means there is no free trial.
     */
    private fun subscription(endDate: Long? = null, trialEnd: Long? = null, method: Subscription.SubscriptionMethod = Subscription.SubscriptionMethod.Partner("box")) =
        Subscription(
            offer = offer,
            currentContract = SubscriptionContract("c1", "store", "v1", 0L, endDate, null, null, true, true, null),
            contracts = emptyList(),
            dueDate = null,
            subscriptionMethod = method,
            freeTrial = trialEnd?.let { Subscription.FreeTrial(it) }
        )

    @Test
    fun statusFollowsTheUsersSubscriptions() {
        val updates = PublishSubject.create<Optional<Collection<Subscription>>>()
        // Only observeSubscriptions is answered, and it returns the subject, so each onNext
        // becomes the use case's input.
        val manager = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PremiumSubscriptionManager::class.java)) { _, method, _ ->
            if (method.name == "observeSubscriptions") updates else null
        } as PremiumSubscriptionManager
        val clock = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ClockRepository::class.java)) { _, _, _ -> now } as ClockRepository
        // test() subscribes before the first onNext, which matters because a PublishSubject does
        // not replay earlier items.
        val statuses = UserSubscriptionStatusUseCase(manager, clock).execute().test()

        // An open contract is expected to give SUBSCRIBER.
        updates.onNext(Optional.of(listOf(subscription())))
        // A trial ending after now, next to an open contract, is expected to give FREETRIAL.
        updates.onNext(Optional.of(listOf(subscription(), subscription(trialEnd = now + 1))))
        // The trial ended at now - 1 but its contract is open, so the expected status is
        // SUBSCRIBER despite the other ended contract.
        updates.onNext(Optional.of(listOf(subscription(trialEnd = now - 1), subscription(endDate = now - 1))))
        // Only an ended contract remains, so the expected status is CANCELED.
        updates.onNext(Optional.of(listOf(subscription(endDate = now - 1))))
        // An empty Optional is expected to give no new value after the previous CANCELED.
        updates.onNext(Optional.empty())
        // This is the same ended contract as before, but with the MiroTra method; the expected
        // status is SUBSCRIBER again.
        updates.onNext(Optional.of(listOf(subscription(endDate = now - 1, method = Subscription.SubscriptionMethod.MiroTra(now - 1)))))

        // An expired trial counts as its contract; the repeated CANCELED is not emitted twice; a
        // free-coupon subscription's end date does not cancel it.
        statuses.assertValues(
            SubscriptionStatus.SUBSCRIBER,
            SubscriptionStatus.FREETRIAL,
            SubscriptionStatus.SUBSCRIBER,
            SubscriptionStatus.CANCELED,
            SubscriptionStatus.SUBSCRIBER
        )
    }
}
