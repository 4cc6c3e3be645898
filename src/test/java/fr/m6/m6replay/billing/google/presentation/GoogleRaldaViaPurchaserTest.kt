/*
 * Runs BillingPurchaser, taken from the real application's Toothpick scope, against the billing
 * client's static test store. It covers a purchase that fails and grants nothing, and a paid
 * purchase that comes back as the store's record. The io scheduler is swapped for trampoline, so
 * the purchase chain runs on the test thread. The main looper is idled to deliver callbacks posted
 * there. The teardown restores RxJava, empties the store and clears the BagJsonAdapter registry,
 * because all three are global and would otherwise reach later tests.
 */
package fr.m6.m6replay.billing.google.presentation

import android.app.Activity
import android.os.Looper
import app.resources4.BaseApplication
import billing.BillingPurchaser
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.obnomex.plugin.store.billing.domain.model.RaldaViaProductType
import fr.m6.m6replay.billing.domain.model.RaldaViaException
import fr.m6.m6replay.billing.domain.model.RaldaViaPurchase
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.HasAtLeastOnePurchasedProductCodeUseCase
import hu.welnovik.android.rtlmost.Application
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import layout.moshi.BagJsonAdapter
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Choosing an offer starts the store purchase; billing answers unpaid, so no subscription is granted. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GoogleRaldaViaPurchaserTest {

    @Before
    fun trampoline() = RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }

    @After
    fun reset() {
        RxJavaPlugins.reset()
        BillingClient.setTestStore(false, emptyList(), emptyMap())
        BagJsonAdapter.registry.clear()
    }

    @Test
    fun choosingAnOfferWhenBillingAnswersUnpaidGrantsNoSubscription() {
        val scope = BaseApplication.getInstance().scope
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Taking the purchaser from the application's scope makes the test cover the bindings the
        // app itself installs.
        val purchaser = scope.getInstance(BillingPurchaser::class.java)

        // No store on the device: the purchase fails at the connection.
        purchaser.purchase(activity, RaldaViaProductType.SUBSCRIPTION, "premium_monthly").test().also {
            // test() subscribes before the looper is idled, so callbacks delivered while idling
            // reach the observer before assertError checks it.
            shadowOf(Looper.getMainLooper()).idle()
        }.assertError(RaldaViaException::class.java)

        // A store that knows the offer's product: the flow starts, no payment completes.
        BillingClient.setTestStore(true, listOf(SkuDetails("""{"productId":"premium_monthly","type":"subs","price":"4,99 €"}""")), emptyMap())
        purchaser.purchase(activity, RaldaViaProductType.SUBSCRIPTION, "premium_monthly").test().also {
            shadowOf(Looper.getMainLooper()).idle()
        }.assertError(RaldaViaException::class.java)

        // Neither failed attempt may leave premium_monthly counted as purchased by the use case
        // that answers this question.
        assertFalse(scope.getInstance(HasAtLeastOnePurchasedProductCodeUseCase::class.java)
            .hasAnyPurchasedProductCode(listOf("premium_monthly")))
    }

    @Test
    fun aPaidPurchaseIsHandedOnWithTheStoresPurchase() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val purchaser = BaseApplication.getInstance().scope.getInstance(BillingPurchaser::class.java)
        // This test's store takes the payment.
        BillingClient.setTestStore(true, listOf(SkuDetails("""{"productId":"premium_monthly","type":"subs","price":"4,99 €"}""")), emptyMap())
        // setTestPayments sets the purchase the store completes with. Its sku and token are the
        // values the assertion expects to get back.
        BillingClient.setTestPayments(listOf(Purchase("""{"productId":"premium_monthly","purchaseToken":"token-1","purchaseTime":1}""", "signature")))

        purchaser.purchase(activity, RaldaViaProductType.SUBSCRIPTION, "premium_monthly").test().also {
            shadowOf(Looper.getMainLooper()).idle()
        }.assertValue { it.sku == "premium_monthly" && it.purchaseToken == "token-1" && it.purchaseState == RaldaViaPurchase.State.PURCHASED }
    }
}
