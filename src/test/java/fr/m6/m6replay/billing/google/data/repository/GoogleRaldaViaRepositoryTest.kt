/*
 * Exercises GoogleRaldaViaRepository against the billing client's static test store. Each test
 * configures the store through setTestStore, and closeStore empties it afterwards. Purchases are
 * built from JSON, queried through RxJava singles with blockingGet and acknowledged with
 * blockingAwait, so every step finishes on the test thread.
 */
package fr.m6.m6replay.billing.google.data.repository

import androidx.test.core.app.ApplicationProvider
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.obnomex.plugin.store.billing.domain.model.RaldaViaProductType
import fr.m6.m6replay.billing.domain.model.RaldaViaException
import fr.m6.m6replay.billing.domain.model.RaldaViaPurchase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import raldavia.StorePurchasesRequest

/** The app reads the store's purchases and acknowledges them; without a store nothing is owned. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GoogleRaldaViaRepositoryTest {

    private val repository = GoogleRaldaViaRepository(ApplicationProvider.getApplicationContext())

    /**
     * Builds a store purchase from the JSON the billing library parses. Every purchase built here
     * starts unacknowledged.
     */
    private fun purchase(sku: String, token: String, state: Int) =
        Purchase("""{"productId":"$sku","purchaseToken":"$token","purchaseState":$state,"acknowledged":false}""", "signature")

    @After
    fun closeStore() = BillingClient.setTestStore(false, emptyList(), emptyMap())

    @Test
    fun withoutAStoreTheQueryFails() {
        val error = assertThrows(RuntimeException::class.java) { repository.queryPurchases(StorePurchasesRequest(null)).blockingGet() }
        // blockingGet may wrap the error, so the cause is checked when there is one, and the error
        // itself otherwise.
        assertEquals(RaldaViaException::class.java, (error.cause ?: error)::class.java)
    }

    @Test
    fun purchasesOfBothKindsAreListedInAppFirstAndAcknowledgedByToken() {
        BillingClient.setTestStore(true, emptyList(), mapOf(
            "subs" to listOf(purchase("premium", "t1", 1)),
            "inapp" to listOf(purchase("pack", "t2", 4))
        ))

        val purchases = repository.queryPurchases(StorePurchasesRequest(null)).blockingGet().result
        // The subs purchase is registered first yet comes back second, because in-app purchases
        // are listed before subscriptions. The raw states become PENDING for the pack and
        // PURCHASED for premium.
        assertEquals(listOf("pack", "premium"), purchases.map { it.sku })
        assertEquals(listOf(RaldaViaProductType.ITEM, RaldaViaProductType.SUBSCRIPTION), purchases.map { it.type })
        assertEquals(listOf(RaldaViaPurchase.State.PENDING, RaldaViaPurchase.State.PURCHASED), purchases.map { it.purchaseState })
        // Passing a type narrows the query to that kind, while null returns both kinds.
        assertEquals(listOf("premium"), repository.queryPurchases(StorePurchasesRequest(RaldaViaProductType.SUBSCRIPTION)).blockingGet().result.map { it.sku })

        repository.acknowledgePurchase(purchases[1]).blockingAwait()
        // The same purchase with a token the store does not hold fails, so acknowledgement is
        // matched by token and not by sku.
        assertThrows(RuntimeException::class.java) { repository.acknowledgePurchase(purchases[1].copy(purchaseToken = "other")).blockingAwait() }
    }
}
