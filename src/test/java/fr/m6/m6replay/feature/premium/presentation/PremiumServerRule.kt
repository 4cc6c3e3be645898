package fr.m6.m6replay.feature.premium.presentation

import account2.AccountRepository
import app.config.sources.ConfigStateListener
import app.resources4.BaseApplication
import com.android.billingclient.api.BillingClient
import com.gigya.android.sdk.Gigya
import com.gigya.android.sdk.GigyaLoginCallback
import com.gigya.android.sdk.account.models.GigyaAccount
import com.gigya.android.sdk.network.GigyaError
import fr.m6.m6replay.user.UserManager2
import com.sun.net.httpserver.HttpServer
import fr.m6.m6replay.provider.BundleProvider
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import layout.moshi.BagJsonAdapter
import org.junit.rules.ExternalResource
import testing.awaitUntil
import java.net.InetSocketAddress

/**
 * A local premium server that answers with one offer, sold as the store's `premium_monthly`; a receipt
 * sent to it (prepareAndCheck/restore, or a coupon's check) subscribes the user to that offer, whose subscription and product it then lists.
 * Background work runs at once while it is up; the main thread's stays on the looper, as on a device. Billing and the app's adapters are reset afterwards.
 */
class PremiumServerRule : ExternalResource() {
    val requests = mutableListOf<String>()
    /** Whether the user holds the offer (its subscription and product): set by a receipt this server takes, or by a test. */
    @Volatile var subscribed = false
    private lateinit var server: HttpServer

    override fun before() {
        server = HttpServer.create(InetSocketAddress("localhost", 0), 0).apply {
            createContext("/") { exchange ->
                requests.add(exchange.requestURI.path)
                val path = exchange.requestURI.path
                if (path.endsWith("/prepareAndCheck") || path.endsWith("/restore") || path.endsWith("/check")) subscribed = true
                val body = when {
                    path.endsWith("/prepareAndCheck") || path.endsWith("/restore") -> "[$SUBSCRIPTION]"
                    path.endsWith("/check") -> SUBSCRIPTION
                    path.endsWith("/subscriptions") -> """{"passed":[],"current":[${if (subscribed) SUBSCRIPTION else ""}],"future":[],"free_trial":false}"""
                    path.endsWith("/access") -> """{"products":[${if (subscribed) PRODUCT else ""}]}"""
                    else -> OFFERS
                }.toByteArray()
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            start()
        }
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        io.reactivex.rxjava3.plugins.RxJavaPlugins.setIoSchedulerHandler { io.reactivex.rxjava3.schedulers.Schedulers.trampoline() }
    }

    override fun after() {
        server.stop(0)
        RxJavaPlugins.reset()
        io.reactivex.rxjava3.plugins.RxJavaPlugins.reset()
        BillingClient.setTestStore(false, emptyList(), emptyMap())
        BagJsonAdapter.registry.clear()
    }

    /** Points the running app's config at this server and lets the bundle load end. */
    fun configureApp(vararg extra: Pair<String, String>) {
        BaseApplication.getInstance().scope.getInstance(ConfigStateListener::class.java).onConfigStateChanged(
            mapOf("applaunchReloadTime" to "3600", "premiumBaseUrl" to "http://localhost:${server.address.port}/", "inAppCodeStore" to "inapp") + extra,
            emptySet()
        )
        BundleProvider.defaultCompletionListener.onComplete()
    }

    /** Registers a new account through the sign-in stand-in and signs the app in with it, as the account screen does. */
    fun signIn(name: String) {
        val scope = BaseApplication.getInstance().scope
        val email = "$name${System.nanoTime()}@example.com"
        Gigya.getInstance().register(email, "Right-pass1", emptyMap(), object : GigyaLoginCallback<GigyaAccount>() {
            override fun onSuccess(obj: GigyaAccount) = Unit
            override fun onError(error: GigyaError) = throw AssertionError(error.localizedMessage)
        })
        Gigya.getInstance().logout()
        scope.getInstance(AccountRepository::class.java).loginWithPassword(email, "Right-pass1").subscribe()
        awaitUntil { scope.getInstance(UserManager2::class.java).getAccount() != null }
    }

    private companion object {
        const val VARIANT = """{"id":"monthly","store_code":"google","psps":[{"code":"inapp","product_id":"premium_monthly"}],
            "recurring":true,"access_period":"P1M","recurring_price":4.99,"currency":"EUR"}"""
        const val OFFER = """{"code":"premium","title":"Premium","features":[{"code":"no_ads"}],"publicationDateEnd":null,"variants":[$VARIANT]}"""
        const val OFFERS = "[$OFFER]"
        const val PRODUCT = """{"code":"premium_content","title":"Premium","description":"Every programme","type":{"code":"svod","title":"SVOD"}}"""
        // A contract names its variant in full and how it is paid, as the app's subscription model reads it.
        const val SUBSCRIPTION = """{"uid":"s1","offer":$OFFER,"contracts":[],"current_contract":{"contract_id":"c1",
            "store_code":"google","variant_id":"monthly","start_date":1,"recurring":true,"active":true,"variant":$VARIANT,
            "payment_method":{"type":"GooglePlay","purchase_token":"token-1"}}}"""
    }
}
