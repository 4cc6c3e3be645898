/*
 * Uses the app's real scope with BillingClient's test store switched first off and then on with
 * one subscription purchase. Teardown restores the io scheduler, switches the store off with no
 * products or purchases, and clears the adapter registry, so a later test finds no store.
 */
package fr.m6.m6replay.feature.premium.domain.subscription.usecase

import app.resources4.BaseApplication
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import fr.m6.m6replay.feature.premium.domain.usecase.HasRetrievablePurchasesUseCase
import hu.welnovik.android.rtlmost.Application
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import layout.moshi.BagJsonAdapter
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import premium.subscription.status.SubscriptionFlowScreen

/** The onboarding asks the store, through the program's own bindings, for purchases to retrieve. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HasRetrievableInAppPurchasesUseCaseTest {

    @Before
    fun trampoline() = RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }

    @After
    fun reset() {
        RxJavaPlugins.reset()
        // Resets the store to unavailable, with no sku details and no purchases.
        BillingClient.setTestStore(false, emptyList(), emptyMap())
        BagJsonAdapter.registry.clear()
    }

    @Test
    fun onlyAStoreHoldingAPurchaseHasOneToRetrieve() {
        val scope = BaseApplication.getInstance().scope
        // No store on the device: nothing to retrieve, and no error.
        assertFalse(scope.getInstance(HasRetrievablePurchasesUseCase::class.java).execute().blockingGet())

        // The first argument makes the store available. The empty list means no sku details. The
        // map holds the purchases per product type, here one "subs" purchase.
        BillingClient.setTestStore(true, emptyList(), mapOf("subs" to listOf(
            Purchase("""{"orderId":"order-1","productIds":["premium_monthly"],"purchaseToken":"token-1"}""", "signature")
        )))
        assertTrue(scope.getInstance(SubscriptionFlowScreen::class.java).execute().blockingGet())
    }
}
