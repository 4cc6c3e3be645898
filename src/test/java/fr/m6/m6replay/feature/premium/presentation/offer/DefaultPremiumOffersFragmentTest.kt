package fr.m6.m6replay.feature.premium.presentation.offer

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ViewAnimator
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.config.sources.ConfigStateListener
import app.premium.navigation.PremiumSubscriptionListener
import app.resources4.BaseApplication
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetails
import com.obnomex.feature.premium.domain.subscription.model.PremiumSubscriptionOrigin
import fr.m6.m6replay.feature.premium.domain.offer.model.RequestedOffers
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.HasAtLeastOnePurchasedProductCodeUseCase
import fr.m6.m6replay.feature.premium.presentation.subscription.model.PremiumMiroTraOfferConfirmationRequest
import fr.m6.m6replay.feature.premium.presentation.subscription.model.PremiumMiroTraSubmissionRequest
import fr.m6.m6replay.feature.premium.presentation.subscription.model.PremiumSubscribeRequest
import fr.m6.m6replay.provider.BundleProvider
import fr.m6.m6replay.util.Origin
import hu.welnovik.android.rtlmost.Application
import hu.welnovik.android.rtlmost.R
import com.sun.net.httpserver.HttpServer
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import layout.moshi.BagJsonAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import premium.PremiumLoginRequest
import premium.PremiumQuitRequest
import premium.PremiumSubscribeResult
import java.net.InetSocketAddress

/** The offers screen loads the server's offers; without a store on the device none can be chosen or bought. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DefaultPremiumOffersFragmentTest {

    private val requests = mutableListOf<String>()

    // Answers the offers request as the premium server would.
    private val server = HttpServer.create(InetSocketAddress("localhost", 0), 0).apply {
        createContext("/") { exchange ->
            requests.add(exchange.requestURI.path)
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
    fun theServersOfferIsLoadedButNothingCanBeBoughtWithoutAStore() {
        val scope = BaseApplication.getInstance().scope
        scope.getInstance(ConfigStateListener::class.java).onConfigStateChanged(
            mapOf("applaunchReloadTime" to "3600", "premiumBaseUrl" to "http://localhost:${server.address.port}/", "inAppCodeStore" to "inapp"), emptySet()
        )
        BundleProvider.defaultCompletionListener.onComplete()
        // Billing itself would sell the offer's product.
        BillingClient.setTestStore(true, listOf(SkuDetails("""{"productId":"premium_monthly","type":"subs","price":"4,99 €"}""")), emptyMap())

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = HostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val offers = DefaultPremiumOffersFragment().apply {
            arguments = Bundle().apply {
                putSerializable("argOrigin", PremiumSubscriptionOrigin.ON_BOARDING)
                putParcelable("argRequestedOffers", RequestedOffers.All)
                putSerializable("argLegacyOrigin", Origin.DEEPLINK)
            }
        }
        host.childFragmentManager.beginTransaction().add(HOST_ID, offers).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        // Once the server has answered, the screen shows its content: the error page stays hidden
        // and, with no coupon offer, the coupon button is gone.
        val view = offers.requireView()
        assertEquals(true, requests.isNotEmpty())
        assertEquals(0, view.findViewById<ViewAnimator>(R.id.viewAnimator_offers).displayedChild)
        assertEquals(View.GONE, view.findViewById<View>(R.id.button_offers_miroTra).visibility)
        // No store on the device (no Play services): the server's offer can't be bought, so the
        // screen offers nothing to choose and no purchase is asked for.
        assertEquals(0, view.findViewById<LinearLayout>(R.id.linearLayout_offers_contentItems).childCount)
        assertEquals(emptyList<PremiumSubscribeRequest>(), host.subscribeRequests)
        assertFalse(scope.getInstance(HasAtLeastOnePurchasedProductCodeUseCase::class.java)
            .hasAnyPurchasedProductCode(listOf("premium_monthly")))
    }

    /** Stands where the subscription flow's parent screen hosts the offers. */
    class HostFragment : Fragment(), PremiumSubscriptionListener {
        val subscribeRequests = mutableListOf<PremiumSubscribeRequest>()

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(inflater.context).apply { id = HOST_ID }

        override fun onSubscribeRequested(request: PremiumSubscribeRequest) {
            subscribeRequests.add(request)
        }

        override fun onOfferSelected(result: PremiumSubscribeResult) = Unit
        override fun onLoginRequested(request: PremiumQuitRequest) = Unit
        override fun onSubscriptionClosed() = Unit
        override fun onMiroTraSubmitted(request: PremiumMiroTraSubmissionRequest) = Unit
        override fun onMiroTraOfferConfirmation(request: PremiumMiroTraOfferConfirmationRequest) = Unit
        override fun onPlanSelected(request: PremiumLoginRequest) = Unit
    }

    private companion object {
        const val HOST_ID = 0x7f0e0001
        const val OFFERS = """[{"code":"premium","title":"Premium","features":[{"code":"no_ads"}],"publicationDateEnd":null,
            "variants":[{"id":"monthly","store_code":"google","psps":[{"code":"inapp","product_id":"premium_monthly"}],
            "recurring":true,"access_period":"P1M","recurring_price":4.99,"currency":"EUR"}]}]"""
    }
}
