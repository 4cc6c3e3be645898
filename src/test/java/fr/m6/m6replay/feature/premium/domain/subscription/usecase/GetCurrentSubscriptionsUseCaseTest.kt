/*
 * Builds GetCurrentSubscriptionsUseCase on the real offer chain: fetch, then filter by the clock,
 * then sort by price. OfferRepository, PremiumSubscriptionManager and ClockRepository are
 * reflection Proxies that answer each call by method name. current() wires them for one list of
 * offers and one list of subscriptions, then blocks for the Result. The tests read the item order
 * and the reason given when no store offer remains.
 */
package fr.m6.m6replay.feature.premium.domain.subscription.usecase

import app.premium.OfferRepository
import app.premium.subscription2.PremiumSubscriptionManager
import app.timing.ClockRepository
import fr.m6.m6replay.feature.premium.domain.offer.model.Price
import fr.m6.m6replay.feature.premium.domain.offer.model.SubscribableOffer
import fr.m6.m6replay.feature.premium.domain.offer.model.SubscriptionMethod
import fr.m6.m6replay.feature.premium.domain.offer.usecase.FilterSubscribableOffersUseCase
import fr.m6.m6replay.feature.premium.domain.offer.usecase.GetOffersWithStoreInfoUseCase
import fr.m6.m6replay.feature.premium.domain.offer.usecase.GetSubscribableOffersUseCase
import fr.m6.m6replay.feature.premium.domain.offer.usecase.SortSubscribableOffersByPriceUseCase
import fr.m6.m6replay.feature.premium.domain.subscription.model.Subscription
import fr.m6.m6replay.feature.premium.domain.subscription.model.SubscriptionContract
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.GetCurrentSubscriptionsUseCase.Result
import io.reactivex.Completable
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.lang.reflect.Proxy
import java.math.BigDecimal

/** The subscriptions screen: what the user has first, then the offers still on sale, cheapest first, and why none can be bought. */
class GetCurrentSubscriptionsUseCaseTest {

    /**
     * This is the clock value the proxy returns, so an offer whose publicationDateEnd is now - 1
     * counts as ended.
     */
    private val now = 1_000_000L

    /**
     * The offer's own price is null; the second test expects result items to carry the price from
     * the store method, for example BigDecimal(5) for store(5).
     */
    private fun offer(code: String, method: SubscriptionMethod, end: Long? = null) = SubscribableOffer(
        code = code, variantId = "v", price = null, title = code, features = emptyList(), products = emptyList(),
        publicationDateEnd = end, subscriptionMethod = method, extra = null
    )

    /**
     * Only the amount changes between store offers, so it alone decides the sort order.
     */
    private fun store(amount: Int) = SubscriptionMethod.RaldaVia("psp", "store", "play", Price(BigDecimal(amount), "EUR", "P1M"), true, "product")

    /**
     * Every interface call returns answer(method.name), and a name that is not handled returns
     * null. For a primitive return type, that null makes the proxy throw, so each lambda must
     * cover every method the code actually calls.
     */
    private inline fun <reified T> fake(crossinline answer: (String) -> Any?) =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    private fun current(offers: List<SubscribableOffer>, subscriptions: List<Subscription>): Result {
        // Only fetchDefaultOffers is answered, so the chain is expected to fetch the default
        // offers.
        val repository = fake<OfferRepository> { if (it == "fetchDefaultOffers") Single.just(offers) else null }
        // observeRestoration completes at once, so any wait on restoration ends immediately.
        val manager = fake<PremiumSubscriptionManager> {
            when (it) {
                "observeRestoration" -> Completable.complete()
                "getSubscriptions" -> subscriptions
                else -> null
            }
        }
        val offersUseCase = GetSubscribableOffersUseCase(
            GetOffersWithStoreInfoUseCase(repository),
            FilterSubscribableOffersUseCase(fake<ClockRepository> { now }),
            SortSubscribableOffersByPriceUseCase()
        )
        // blockingGet returns at once because every source is already complete (Single.just,
        // Completable.complete).
        return GetCurrentSubscriptionsUseCase(offersUseCase, manager).apply(GetCurrentSubscriptionsUseCase.Param(true)).blockingGet()
    }

    @Test
    fun subscribedFirstThenOffersOnSaleByPrice() {
        val premium = offer("premium", store(7))
        val subscription = Subscription(
            premium, SubscriptionContract("c", "play", "v", 0L, null, null, null, true, true, null), emptyList(), null,
            Subscription.SubscriptionMethod.Partner("box"), null
        )
        // Five offers in mixed order: premium, which is subscribed; dear at 10; coupon, which has
        // no store method; cheap at 5; and old at 1, which ended one tick before now.
        val result = current(
            listOf(offer("dear", store(10)), premium, offer("coupon", SubscriptionMethod.Coupon("psp", "coupon", "store")), offer("cheap", store(5)), offer("old", store(1), end = now - 1)),
            listOf(subscription)
        )
        // The subscribed premium offer comes first and is not repeated. The store offers follow by
        // price, 5 then 10. Coupon and old are dropped, old even though it is the cheapest.
        assertEquals(listOf("premium", "cheap", "dear"), result.items.map { it.offer.code })
        assertEquals(Result.SubscriptionItem.Subscribed(subscription), result.items[0])
        assertEquals(BigDecimal(5), result.items[1].price?.price)
        // No reason is given because store offers remain.
        assertNull(result.noRaldaViaSubscribableOffersReason)
    }

    @Test
    fun withoutStoreOffersTheReasonIsGiven() {
        // With a single NotSubscribable offer there are no items, and its reason maps to the
        // result enum value of the same name.
        val result = current(listOf(offer("nope", SubscriptionMethod.NotSubscribable(SubscriptionMethod.NotSubscribable.Reason.BILLING_SERVICES_UNAVAILABLE))), emptyList())
        assertEquals(emptyList<Result.SubscriptionItem>(), result.items)
        assertEquals(Result.NoRaldaViaSubscribableOffersReason.BILLING_SERVICES_UNAVAILABLE, result.noRaldaViaSubscribableOffersReason)
    }
}
