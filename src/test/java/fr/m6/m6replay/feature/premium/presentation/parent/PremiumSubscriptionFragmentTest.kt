/*
 * Robolectric test of the subscription flow's purchase path against a billing test store. Play
 * services are faked as present and a HostFragment implementing SubscriptionFlowListener records
 * the flow's callbacks. The flow is added inside the host's frame, opened on the offers screen,
 * and its single offer is clicked twice. Store availability is switched through the static
 * BillingClient.setTestStore between the clicks, so the order of steps matters. The first click,
 * with no store, adds a TAG_PLAY_SERVICES dialog to the host. The second click, with the store
 * back, leaves no pending request, no new screen, no listener callback and no purchased product.
 */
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
import app.policy.PlayServicesChecker
import app.resources4.BaseApplication
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetails
import com.obnomex.feature.premium.domain.subscription.model.PremiumSubscriptionOrigin
import com.obnomex.feature.premium.presentation.parent.MobilePremiumSubscriptionFragment
import fr.m6.m6replay.feature.premium.domain.offer.model.InitialRequestedOffers
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.HasAtLeastOnePurchasedProductCodeUseCase
import fr.m6.m6replay.feature.premium.presentation.PremiumServerRule
import fr.m6.m6replay.feature.premium.presentation.offer.DefaultPremiumOffersFragment
import fr.m6.m6replay.feature.premium.presentation.subscription.model.SubscriptionFlowCallback
import fr.m6.m6replay.feature.premium.presentation.subscription.parent.PremiumSubscriptionInitialScreen
import hu.welnovik.android.rtlmost.Application
import hu.welnovik.android.rtlmost.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import subscription.SubscriptionFlowListener
import testing.fake
import toothpick.config.Module

/** The subscription flow opens on the offers; choosing one asks the store, which answers unpaid. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PremiumSubscriptionFragmentTest {

    @get:Rule
    val server = PremiumServerRule()

    @Test
    fun choosingAnOfferReachesTheStoreWhichAnswersUnpaid() {
        val scope = BaseApplication.getInstance().scope
        // Play services are there, so the offer can be bought through the store.
        scope.installTestModules(object : Module() {
            // The binding is installed in the app scope before the flow is created, so the flow
            // gets the fake checker when it is injected.
            init { bind(PlayServicesChecker::class.java).toInstance(fake<PlayServicesChecker> { 0 }) }
        })
        server.configureApp("domainNameWebSite" to "localhost")
        // The test store is available and knows SKU, whose product id premium_monthly is the one
        // the last assertion checks.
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
        // HOST_ID is the id the host gives its FrameLayout, so this container exists once the
        // host's own commitNow has created its view.
        host.childFragmentManager.beginTransaction().add(HOST_ID, flow).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        // The flow starts on the offers screen, which shows the server's offer to choose.
        val offers = flow.childFragmentManager.fragments.single()
        assertTrue(offers is DefaultPremiumOffersFragment)
        val items = offers.requireView().findViewById<LinearLayout>(R.id.linearLayout_offers_contentItems)
        // Exactly one item means index 0 in the clicks below is the server's offer.
        assertEquals(1, items.childCount)

        // Choosing it asks the store. With the store gone meanwhile, the purchase fails and the
        // flow says why.
        BillingClient.setTestStore(false, emptyList(), emptyMap())
        items.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog is looked up in the host's child fragment manager, not the flow's.
        assertNotNull(host.childFragmentManager.findFragmentByTag("TAG_PLAY_SERVICES"))

        // With the store there, the purchase is refused as cancelled: the flow shows nothing more,
        // stays on the offers and grants nothing.
        BillingClient.setTestStore(true, listOf(SKU), emptyMap())
        items.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(flow.pendingRequest)
        // After both clicks the host holds exactly one DialogFragment.
        assertEquals(1, host.childFragmentManager.fragments.count { it is DialogFragment })
        assertEquals(R.id.defaultPremiumOffersFragment, flow.navController.currentDestination?.id)
        // An empty list means the flow never called its listener, not even with a null callback.
        assertEquals(emptyList<SubscriptionFlowCallback?>(), host.quits)
        assertFalse(scope.getInstance(HasAtLeastOnePurchasedProductCodeUseCase::class.java)
            .hasAnyPurchasedProductCode(listOf("premium_monthly")))
    }

    /** Stands where the app hosts the subscription flow. */
    class HostFragment : Fragment(), SubscriptionFlowListener {
        /**
         * Every callback is recorded in order, null ones included.
         */
        val quits = mutableListOf<SubscriptionFlowCallback?>()

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(inflater.context).apply { id = HOST_ID }

        override fun onSubscriptionFlowCallback(callback: SubscriptionFlowCallback?) {
            quits.add(callback)
        }
    }

    private companion object {
        const val HOST_ID = 0x7f0e0001
        /**
         * The price is 4990000 micros, i.e. 4.99 EUR, for a P1M (one-month) period.
         */
        val SKU = SkuDetails("""{"productId":"premium_monthly","type":"subs","price":"4,99 €","price_amount_micros":4990000,"price_currency_code":"EUR","subscriptionPeriod":"P1M"}""")
    }
}
