/*
 * Runs GetOffersWithStoreInfoUseCase end to end through the app's own dependency scope. A local
 * HttpServer serves a one-offer JSON list, and the app config is pointed at that server. The
 * result is then checked against the served offer and against the device having no store. The
 * before and after methods make Rx io and main-thread work run synchronously and then undo that,
 * and they clear the adapter registry, so no state carries over to the next test.
 */
package fr.m6.m6replay.feature.premium.domain.offer.usecase

import app.config.sources.ConfigStateListener
import app.resources4.BaseApplication
import com.sun.net.httpserver.HttpServer
import fr.m6.m6replay.feature.premium.domain.offer.model.RequestedOffers
import fr.m6.m6replay.feature.premium.domain.offer.model.SubscriptionMethod
import fr.m6.m6replay.provider.BundleProvider
import hu.welnovik.android.rtlmost.Application
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import layout.moshi.BagJsonAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.math.BigDecimal
import java.net.InetSocketAddress
import java.util.concurrent.TimeUnit

/** The offers come from the premium server; with no store on the device, none can be bought. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GetOffersWithStoreInfoUseCaseTest {

    /**
     * Holds the path of every request the server receives; the test expects exactly one, so a
     * repeated offers fetch would fail it.
     */
    private val requests = mutableListOf<String>()

    // Answers the offers request as the premium server would.
    private val server = HttpServer.create(InetSocketAddress("localhost", 0), 0).apply {
        // The context is bound to "/", so every path the use case requests under premiumBaseUrl
        // gets the same OFFERS body.
        createContext("/") { exchange ->
            requests.add(exchange.requestURI.path)
            val body = OFFERS.toByteArray()
            // The length is the byte count of the body, not its character count, so the
            // Content-Length header matches what is written.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        // Port 0 asks the OS for a free port, which the test later reads back for the config;
        // start() runs when the field is initialised, so the server is listening before any test
        // method runs.
        start()
    }

    @Before
    fun trampoline() {
        // The trampoline scheduler runs scheduled work at once on the calling thread, so the use
        // case's io work finishes inside blockingGet.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setInitMainThreadSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun reset() {
        // A delay of 0 stops the server without waiting for open exchanges.
        server.stop(0)
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
        BagJsonAdapter.registry.clear()
    }

    @Test
    fun theServersOfferCannotBeBoughtWithoutAStore() {
        val scope = BaseApplication.getInstance().scope
        // premiumBaseUrl carries this server's port, and inAppCodeStore is "inapp", the psp code
        // that the served variant lists.
        scope.getInstance(ConfigStateListener::class.java).onConfigStateChanged(
            mapOf("applaunchReloadTime" to "3600", "premiumBaseUrl" to "http://localhost:${server.address.port}/", "inAppCodeStore" to "inapp"), emptySet()
        )
        // The offer configs are read once the bundle has loaded.
        BundleProvider.defaultCompletionListener.onComplete()

        // The timeout bounds the wait at 10 seconds, so a stalled request fails the test instead
        // of hanging blockingGet.
        val offers = scope.getInstance(GetOffersWithStoreInfoUseCase::class.java)
            .apply(RequestedOffers.All).timeout(10, TimeUnit.SECONDS).blockingGet()

        assertEquals(1, requests.size)
        assertEquals(listOf("premium"), offers.map { it.code })
        // 4.99 is the variant's recurring_price in OFFERS.
        assertEquals(BigDecimal("4.99"), offers[0].price?.price)
        assertEquals(
            SubscriptionMethod.NotSubscribable(SubscriptionMethod.NotSubscribable.Reason.BILLING_SERVICES_UNAVAILABLE),
            offers[0].subscriptionMethod
        )
    }

    private companion object {
        const val OFFERS = """[{"code":"premium","title":"Premium","features":[{"code":"no_ads"}],"publicationDateEnd":null,
            "variants":[{"id":"monthly","store_code":"google","psps":[{"code":"inapp","product_id":"premium_monthly"}],
            "recurring":true,"access_period":"P1M","recurring_price":4.99,"currency":"EUR"}]}]"""
    }
}
