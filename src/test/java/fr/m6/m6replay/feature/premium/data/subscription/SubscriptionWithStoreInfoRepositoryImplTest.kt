/*
 * Builds SubscriptionWithStoreInfoRepositoryImpl over hand-written stubs whose answers come from
 * mutable fields, so each test sets products, subscriptions or store purchases before it drives
 * the user state. signIn sets the account, pushes Connected on a BehaviorSubject and idles the
 * main looper so the repository's reaction finishes. Two counters record layout invalidations and
 * change notifications. Stub methods the tests do not expect throw UnsupportedOperationException,
 * so any call to them fails the test.
 */
package fr.m6.m6replay.feature.premium.data.subscription

import android.content.BroadcastReceiver
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.auth3.ConnectedUserInfoBase
import app.config.sources.ConfigAvailability
import app.premium.receipt.ReceiptCheckSuccess
import app.premium.subscription2.PremiumRemoteDataSource
import app.premium2.PastSubscription
import com.obnomex.feature.premium.domain.subscription.model.Product
import com.obnomex.feature.premium.domain.subscription.model.ProductType
import fr.m6.m6replay.component.refresh.LayoutInvalidationTimeReporter
import fr.m6.m6replay.feature.premium.domain.offer.model.SubscribableOffer
import fr.m6.m6replay.feature.premium.domain.offer.model.SubscriptionMethod
import fr.m6.m6replay.feature.premium.domain.subscription.model.SubscriptionContract
import com.obnomex.plugin.store.billing.domain.model.RaldaViaProductType
import fr.m6.m6replay.feature.premium.domain.subscription.model.Subscription
import fr.m6.m6replay.user.Gender
import fr.m6.m6replay.user.User
import fr.m6.m6replay.user.UserManager2
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import raldavia.RaldaViaGateway
import fr.m6.m6replay.billing.domain.model.RaldaViaPurchase
import raldavia.StoreProductsRequest
import raldavia.StoreProductsResponse
import raldavia.StorePurchasesRequest
import raldavia.StorePurchasesResponse
import usermodel.UserState

/** The premium state follows the signed-in user: products load on sign-in and are cleared on sign-out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SubscriptionWithStoreInfoRepositoryImplTest {

    /**
     * A BehaviorSubject with no value yet, so the repository sees no state until a test pushes
     * one, and it gets the latest state when it subscribes.
     */
    private val userStates = BehaviorSubject.create<UserState>()
    private var signedIn: User? = null
    private var products: Single<List<Product>> = Single.just(emptyList())
    private var subscriptions: List<Subscription> = emptyList()
    /**
     * Store purchases fail by default, so tests that leave this unset run with the store failing.
     */
    private var purchases: Single<StorePurchasesResponse> = Single.error(IllegalStateException("no store"))
    private var invalidations = 0
    private var notifications = 0

    /**
     * The repository is built when the field is set up, but each stub reads its field on every
     * call, so values set later in a test still take effect.
     */
    private val repository = SubscriptionWithStoreInfoRepositoryImpl(
        ApplicationProvider.getApplicationContext(),
        object : ConfigAvailability {
            override val isLoaded = true
            override val isCustomized = false
        },
        object : PremiumRemoteDataSource {
            // Gives whatever Single is in products at the moment of the call; restoration calls it
            // again after sign-in.
            override fun fetchProducts(uid: String) = products
            // Every subscription is returned with an empty list of past subscriptions.
            override fun fetchSubscriptions(kidsUid: String): Single<Pair<List<Subscription>, List<PastSubscription>>> =
                Single.just(subscriptions to emptyList())
            override fun subscribeToOffer(userInfo: ConnectedUserInfoBase, offer: SubscribableOffer, receipt: String, signature: String,
                                          storeProvider: String, isRestoration: Boolean, isUpgrade: Boolean, isSilent: Boolean): Single<ReceiptCheckSuccess> =
                throw UnsupportedOperationException()
            override fun validateReceipt(userInfo: ConnectedUserInfoBase, receipt: String, signature: String): Single<ReceiptCheckSuccess> =
                throw UnsupportedOperationException()
        },
        object : RaldaViaGateway {
            override fun queryPurchases(request: StorePurchasesRequest): Single<StorePurchasesResponse> = purchases
            override fun queryProducts(request: StoreProductsRequest): Single<StoreProductsResponse> = throw UnsupportedOperationException()
            override fun acknowledgePurchase(purchase: RaldaViaPurchase): Completable = throw UnsupportedOperationException()
        },
        object : LayoutInvalidationTimeReporter {
            override fun reportLayoutInvalidated() { invalidations++ }
        },
        object : SubscriptionChangeNotifier {
            override fun notifySubscriptionsChanged(context: Context) { notifications++ }
            override fun registerReceiver(context: Context, receiver: BroadcastReceiver) = Unit
            override fun unregisterReceiver(context: Context, receiver: BroadcastReceiver) = Unit
        },
        object : UserManager2 {
            override fun observeUserState() = userStates
            // getAccount and isConnected both follow signedIn, which signIn sets before it pushes
            // Connected.
            override fun getAccount() = signedIn
            override fun observeAccount() = throw UnsupportedOperationException()
            override fun isConnected() = signedIn != null
            override fun checkConnected() = throw UnsupportedOperationException()
            override fun logout() = throw UnsupportedOperationException()
        }
    )

    private fun signIn(id: String) {
        signedIn = TestUser(id)
        // signedIn is set first, so the account is already there when the repository reacts to
        // Connected.
        userStates.onNext(UserState.Connected(signedIn!!))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun signInLoadsProductsWhenTheStoreFailsAndSignOutClearsThem() {
        val premium = Product("premium", "Premium", "", ProductType("svod", "SVOD"))
        products = Single.just(listOf(premium))
        signIn("u1")
        assertTrue(repository.isPremium)
        assertEquals(setOf(premium), repository.products)
        // One sign-in gives exactly one invalidation and one notification.
        assertEquals(1, invalidations)
        assertEquals(1, notifications)

        // There is no looper idle after Disconnected, so these asserts expect sign-out to be
        // handled with no main-looper work.
        userStates.onNext(UserState.Disconnected(null))
        assertFalse(repository.isPremium)
        // Sign-out raises invalidations from 1 to 2, and the first value of observeSubscriptions
        // is empty.
        assertEquals(2, invalidations)
        assertFalse(repository.observeSubscriptions().blockingFirst().isPresent)
    }

    @Test
    fun layoutIsInvalidatedOnlyWhenTheProductCodesChange() {
        products = Single.just(listOf(Product("a", "A", "", ProductType("svod", "SVOD"))))
        signIn("u1")
        // Same product code "a" with a new name and description. Restoration still notifies, so
        // notifications go to 2, but invalidations stay at 1.
        products = Single.just(listOf(Product("a", "A again", "other", ProductType("svod", "SVOD"))))
        // test() subscribes, and the looper idle then runs the posted work before assertComplete
        // is checked.
        repository.observeRestoration().test().also { shadowOf(Looper.getMainLooper()).idle() }.assertComplete()
        assertEquals(1, invalidations)
        assertEquals(2, notifications)
    }

    @Test
    fun aFailedRestorationFailsAndKeepsTheState() {
        products = Single.just(listOf(Product("a", "A", "", ProductType("svod", "SVOD"))))
        signIn("u1")
        products = Single.error(IllegalStateException("offline"))
        // The restoration's error reaches the subscriber, while isPremium and the notification
        // count stay as they were after sign-in.
        repository.observeRestoration().test().also { shadowOf(Looper.getMainLooper()).idle() }.assertError(IllegalStateException::class.java)
        assertTrue(repository.isPremium)
        assertEquals(1, notifications)
    }

    @Test
    fun storePurchasesTellHowEachPlayStoreSubscriptionCanBeEdited() {
        // Three store-backed subscriptions, each with its own token. The store purchases match
        // tokens 1 and 2 but give "elsewhere" a different token.
        subscriptions = listOf(
            playStoreSubscription("renewing", "token-1"),
            playStoreSubscription("ended", "token-2"),
            playStoreSubscription("elsewhere", "token-3")
        )
        purchases = Single.just(StorePurchasesResponse(listOf(purchase("renewing", "token-1", true), purchase("ended", "token-2", false),
            purchase("elsewhere", "another-token", true))))
        signIn("u1")

        val renewing = method("renewing")
        // The renewing purchase has a matching token and auto-renews, so it is expected to be
        // Cancelable and upgradable.
        assertTrue(renewing.editable is Subscription.Editable.Cancelable)
        // The contractId expected here is the offer code, not the contract's own id, which is
        // contract-renewing.
        assertEquals("renewing", renewing.editable!!.contractId)
        assertEquals("renewing", renewing.upgradable!!.productId)
        // The ended purchase matches its token but does not auto-renew, so it is expected to be
        // Restorable.
        val ended = method("ended").editable as Subscription.Editable.Restorable
        // 1_000L is the fifth argument of the contract built in playStoreSubscription.
        assertEquals(1_000L, ended.restoreDate)
        // Its token does not match the store purchase, so it is expected to be neither editable
        // nor upgradable.
        assertNull(method("elsewhere").editable)
        assertNull(method("elsewhere").upgradable)
        assertTrue(repository.isSubscribed)
    }

    /**
     * The !! and the cast fail the test if the code is not found or its method is not PlayStore.
     */
    private fun method(code: String) = repository.findSubscription(code)!!.subscriptionMethod as Subscription.SubscriptionMethod.PlayStore

    private fun playStoreSubscription(code: String, token: String): Subscription {
        // The contract's two long fields are 0L and 1_000L, which is where the Restorable date
        // asserted above comes from.
        val contract = SubscriptionContract("contract-$code", "google", "v", 0L, 1_000L, null, null, true, true, null)
        // The offer is sold through RaldaVia as a recurring product, and its productId is the code
        // itself.
        val offer = SubscribableOffer(code = code, variantId = "v", price = null, title = code, features = emptyList(), products = emptyList(),
            publicationDateEnd = null, subscriptionMethod = SubscriptionMethod.RaldaVia("psp", "store", "google", isRecurring = true, productId = code),
            extra = null)
        return Subscription(offer, contract, listOf(contract), null, Subscription.SubscriptionMethod.PlayStore(null, token), null)
    }

    /**
     * A purchased subscription whose sku, token and auto-renew flag come from the arguments.
     */
    private fun purchase(sku: String, token: String, autoRenewing: Boolean) = RaldaViaPurchase(RaldaViaProductType.SUBSCRIPTION, sku, null, token, 0L,
        RaldaViaPurchase.State.PURCHASED, autoRenewing, true, "receipt")

    /**
     * Only the id is set; every other field is null or UNKNOWN.
     */
    private class TestUser(override val id: String) : User {
        override val email: String? = null
        override val firstName: String? = null
        override val lastName: String? = null
        override val gender = Gender.UNKNOWN
        override val birthDay: Int? = null
        override val birthMonth: Int? = null
        override val birthYear: Int? = null
        override val thumbnailUrl: String? = null
        override val photoUrl: String? = null
    }
}
