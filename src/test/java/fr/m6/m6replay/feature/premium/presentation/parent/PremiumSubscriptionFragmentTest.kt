package fr.m6.m6replay.feature.premium.presentation.parent

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.config.sources.ConfigStateListener
import app.policy.PlayServicesChecker
import app.resources4.BaseApplication
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetails
import com.obnomex.feature.premium.domain.subscription.model.PremiumSubscriptionOrigin
import com.obnomex.feature.premium.presentation.parent.MobilePremiumSubscriptionFragment
import fr.m6.m6replay.feature.premium.domain.offer.model.InitialRequestedOffers
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.HasAtLeastOnePurchasedProductCodeUseCase
import fr.m6.m6replay.feature.premium.presentation.offer.DefaultPremiumOffersFragment
import fr.m6.m6replay.feature.premium.presentation.subscription.model.SubscriptionFlowCallback
import fr.m6.m6replay.feature.premium.presentation.subscription.parent.PremiumSubscriptionInitialScreen
import fr.m6.m6replay.provider.BundleProvider
import hu.welnovik.android.rtlmost.Application
import hu.welnovik.android.rtlmost.R
import com.sun.net.httpserver.HttpServer
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import layout.moshi.BagJsonAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import subscription.SubscriptionFlowListener
import testing.fake
import toothpick.config.Module
import java.net.InetSocketAddress

/** The subscription flow opens on the offers; choosing one asks the store, which answers unpaid. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PremiumSubscriptionFragmentTest {

    // Answers the offers request as the premium server would.
    private val server = HttpServer.create(InetSocketAddress("localhost", 0), 0).apply {
        createContext("/") { exchange ->
            val body = OFFERS.toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    // Background work runs at once; the main thread's stays on the looper, as on a device.
    @Before
    fun trampoline() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        io.reactivex.rxjava3.plugins.RxJavaPlugins.setIoSchedulerHandler { io.reactivex.rxjava3.schedulers.Schedulers.trampoline() }
    }

    @After
    fun reset() {
        server.stop(0)
        RxJavaPlugins.reset()
        io.reactivex.rxjava3.plugins.RxJavaPlugins.reset()
        BillingClient.setTestStore(false, emptyList(), emptyMap())
        BagJsonAdapter.registry.clear()
    }

    @Test
    fun choosingAnOfferReachesTheStoreWhichAnswersUnpaid() {
        val scope = BaseApplication.getInstance().scope
        // Play services are there, so the offer can be bought through the store.
        scope.installTestModules(object : Module() {
            init { bind(PlayServicesChecker::class.java).toInstance(fake<PlayServicesChecker> { 0 }) }
        })
        scope.getInstance(ConfigStateListener::class.java).onConfigStateChanged(
            mapOf("applaunchReloadTime" to "3600", "premiumBaseUrl" to "http://localhost:${server.address.port}/", "inAppCodeStore" to "inapp", "domainNameWebSite" to "localhost"), emptySet()
        )
        BundleProvider.defaultCompletionListener.onComplete()
        BillingClient.setTestStore(true, listOf(SKU), emptyMap())

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = HostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val flow = MobilePremiumSubscriptionFragment().apply {
            arguments = Bundle().apply {
                putSerializable("argOrigin", PremiumSubscriptionOrigin.ON_BOARDING)
                putParcelable("argInitialRequestedOffers", InitialRequestedOffers.All)
                putParcelable("argInitialScreen", PremiumSubscriptionInitialScreen.Offers)
            }
        }
        host.childFragmentManager.beginTransaction().add(HOST_ID, flow).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        // The flow starts on the offers screen, which shows the server's offer to choose.
        val offers = flow.childFragmentManager.fragments.single()
        assertTrue(offers is DefaultPremiumOffersFragment)
        val items = offers.requireView().findViewById<LinearLayout>(R.id.linearLayout_offers_contentItems)
        assertEquals(1, items.childCount)

        // Choosing it asks the store. With the store gone meanwhile, the purchase fails and the
        // flow says why.
        BillingClient.setTestStore(false, emptyList(), emptyMap())
        items.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(host.childFragmentManager.findFragmentByTag("TAG_PLAY_SERVICES"))

        // With the store there, the purchase is refused as cancelled: the flow shows nothing more,
        // stays on the offers and grants nothing.
        BillingClient.setTestStore(true, listOf(SKU), emptyMap())
        items.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(flow.pendingRequest)
        assertEquals(1, host.childFragmentManager.fragments.count { it is DialogFragment })
        assertEquals(R.id.defaultPremiumOffersFragment, flow.navController.currentDestination?.id)
        assertEquals(emptyList<SubscriptionFlowCallback?>(), host.quits)
        assertFalse(scope.getInstance(HasAtLeastOnePurchasedProductCodeUseCase::class.java)
            .hasAnyPurchasedProductCode(listOf("premium_monthly")))
    }

    /** Stands where the app hosts the subscription flow. */
    class HostFragment : Fragment(), SubscriptionFlowListener {
        val quits = mutableListOf<SubscriptionFlowCallback?>()

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(inflater.context).apply { id = HOST_ID }

        override fun onSubscriptionFlowCallback(callback: SubscriptionFlowCallback?) {
            quits.add(callback)
        }
    }

    private companion object {
        const val HOST_ID = 0x7f0e0001
        val SKU = SkuDetails("""{"productId":"premium_monthly","type":"subs","price":"4,99 €","price_amount_micros":4990000,"price_currency_code":"EUR","subscriptionPeriod":"P1M"}""")
        const val OFFERS = """[{"code":"premium","title":"Premium","features":[{"code":"no_ads"}],"publicationDateEnd":null,
            "variants":[{"id":"monthly","store_code":"google","psps":[{"code":"inapp","product_id":"premium_monthly"}],
            "recurring":true,"access_period":"P1M","recurring_price":4.99,"currency":"EUR"}]}]"""
    }
}
