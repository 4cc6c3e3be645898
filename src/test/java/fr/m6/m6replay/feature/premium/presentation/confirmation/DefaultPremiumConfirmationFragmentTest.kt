/*
 * Runs the mobile subscription flow in a Robolectric activity against PremiumServerRule and
 * BillingClient's test store and payments, then inspects the confirmation screen. pay() binds
 * PlayServicesChecker and points the config at the server. It then gives the store its one product
 * and the purchase it will return, opens the flow through the given opener, and clicks the first
 * offer. The tests differ in whether a user signs in first and in which fragment hosts the flow.
 * As a JUnit Rule, the server starts before each test and stops after it.
 */
package fr.m6.m6replay.feature.premium.presentation.confirmation

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.ViewAnimator
import androidx.fragment.app.FragmentActivity
import app.policy.PlayServicesChecker
import app.premium.subscription2.PremiumSubscriptionManager
import app.resources4.BaseApplication
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.obnomex.feature.premium.domain.subscription.model.PremiumSubscriptionOrigin
import com.obnomex.feature.premium.presentation.parent.MobilePremiumSubscriptionFragment
import com.obnomex.feature.authentication.presentation.mobile.common.AccountFragment
import fr.m6.m6replay.feature.onboarding.OnBoardingFragment
import fr.m6.m6replay.feature.premium.domain.offer.model.InitialRequestedOffers
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.HasAtLeastOnePurchasedProductCodeUseCase
import fr.m6.m6replay.feature.premium.presentation.PremiumServerRule
import fr.m6.m6replay.feature.premium.presentation.parent.PremiumSubscriptionFragmentTest.HostFragment
import fr.m6.m6replay.feature.premium.presentation.subscription.parent.PremiumSubscriptionInitialScreen
import fr.m6.m6replay.util.Origin
import hu.welnovik.android.rtlmost.Application
import hu.welnovik.android.rtlmost.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.awaitUntil
import testing.fake
import toothpick.config.Module

/** A purchase the store takes leads the subscription flow to its confirmation screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DefaultPremiumConfirmationFragmentTest {

    @get:Rule
    val server = PremiumServerRule()

    @Test
    fun aPaidPurchaseShowsTheConfirmation() {
        // Nobody signs in before this purchase.
        val flow = pay()

        // The flow moves on to the confirmation; with nobody signed in, it asks to sign in first.
        assertEquals(R.id.defaultPremiumConfirmationFragment, flow.navController.currentDestination?.id)
        // single() fails if the flow hosts anything other than exactly one child fragment.
        val confirmation = flow.childFragmentManager.fragments.single()
        assertTrue(confirmation is DefaultPremiumConfirmationFragment)
        // Child 0 is the page this test expects when signed out; the signed-in test waits for the
        // animator to leave 0.
        assertEquals(0, confirmation.requireView().findViewById<ViewAnimator>(R.id.viewAnimator_premiumConfirmationFragment_content).displayedChild)
    }

    @Test
    fun aSignedInPurchaseHasItsReceiptCheckedAndShowsTheSuccess() {
        val scope = BaseApplication.getInstance().scope
        // Signs in with a new account whose email is made unique by nanoTime, and waits until the
        // account is set, so pay runs as a signed-in user.
        server.signIn("premium")

        val flow = pay()

        // The server took the receipt; the confirmation shows its success page, and the user is now a subscriber.
        val content = flow.childFragmentManager.fragments.single().requireView().findViewById<ViewAnimator>(R.id.viewAnimator_premiumConfirmationFragment_content)
        // The receipt check happens asynchronously, so the test polls until the page changes
        // before asserting.
        awaitUntil { content.displayedChild != 0 }
        // The message lists every request path, which shows what was sent if no /prepareAndCheck
        // arrived.
        assertTrue(server.requests.toString(), server.requests.any { it.endsWith("/prepareAndCheck") })
        // Child 1 is the success page.
        assertEquals(1, content.displayedChild)
        val subscriptions = scope.getInstance(PremiumSubscriptionManager::class.java)
        // Polls separately, because the subscription state may update later than the page.
        awaitUntil { subscriptions.isSubscribed }
        assertTrue(subscriptions.isSubscribed)
        // Content sold with the offer's product is now unlocked for this user.
        assertTrue(scope.getInstance(HasAtLeastOnePurchasedProductCodeUseCase::class.java).apply(listOf("premium_content")))
    }

    @Test
    fun aSignedOutBuyersSignInActionOpensTheSignIn() {
        var onBoarding: OnBoardingFragment? = null
        // This opener hosts the flow inside an OnBoardingFragment added to the activity, so the
        // confirmation's sign-in action has an onboarding host to act in.
        val flow = pay { activity ->
            onBoarding = OnBoardingFragment.newInstance(requestedOffers = InitialRequestedOffers.All, callback = null, origin = Origin.DEEPLINK)
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, onBoarding!!).commitNow()
            // Idling lets OnBoardingFragment create its child before single() reads it.
            shadowOf(Looper.getMainLooper()).idle()
            onBoarding!!.childFragmentManager.fragments.single() as MobilePremiumSubscriptionFragment
        }

        // The confirmation asks to sign in first; its sign-in action opens the sign-in host in the flow's place.
        flow.childFragmentManager.fragments.single().requireView().findViewById<View>(R.id.button_premiumConfirmationFragment_notLoggedSmallAction).performClick()
        // Runs the main-looper work that the click posted.
        shadowOf(Looper.getMainLooper()).idle()
        // The sign-in host is expected to become onboarding's primary navigation fragment.
        assertTrue(onBoarding!!.childFragmentManager.primaryNavigationFragment is AccountFragment)
    }

    /** The user chooses the offer in the subscription flow (opened by [open]) and this test's store takes the payment. */
    private fun pay(open: (FragmentActivity) -> MobilePremiumSubscriptionFragment = ::openInHost): MobilePremiumSubscriptionFragment {
        // Installs the PlayServicesChecker binding in the app scope before any screen is built, so
        // the flow receives it.
        BaseApplication.getInstance().scope.installTestModules(object : Module() {
            init { bind(PlayServicesChecker::class.java).toInstance(fake<PlayServicesChecker> { 0 }) }
        })
        // The extra entries are merged onto the rule's base config.
        server.configureApp("domainNameWebSite" to "localhost", "devicesBaseUrl" to "http://localhost/")
        // premium_monthly matches the product_id of the server offer's inapp psp; 4990000 micros
        // is 4.99, the same as the server's recurring_price.
        BillingClient.setTestStore(true, listOf(SkuDetails(
            """{"productId":"premium_monthly","type":"subs","price":"4,99 €","price_amount_micros":4990000,"price_currency_code":"EUR","subscriptionPeriod":"P1M"}""")), emptyMap())
        // This test's store takes the payment.
        BillingClient.setTestPayments(listOf(Purchase("""{"productId":"premium_monthly","purchaseToken":"token-1","purchaseTime":1}""", "signature")))

        // setup() takes the activity through create, start and resume before the flow is added.
        val flow = open(Robolectric.buildActivity(FragmentActivity::class.java).setup().get())
        val offers = flow.childFragmentManager.fragments.single()
        // The first row of the offers list is the server's only offer; clicking it starts the
        // purchase.
        offers.requireView().findViewById<LinearLayout>(R.id.linearLayout_offers_contentItems).getChildAt(0).performClick()
        // Runs the main-looper work posted by the click, so the payment result is handled before
        // pay returns.
        shadowOf(Looper.getMainLooper()).idle()
        return flow
    }

    /**
     * Adds HostFragment to the activity, then adds the flow into the host's child container,
     * opening on the offers screen with ON_BOARDING origin and all offers requested.
     */
    private fun openInHost(activity: FragmentActivity): MobilePremiumSubscriptionFragment {
        val host = HostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val flow = MobilePremiumSubscriptionFragment().apply {
            arguments = Bundle().apply {
                putSerializable("argOrigin", PremiumSubscriptionOrigin.ON_BOARDING)
                putParcelable("argInitialRequestedOffers", InitialRequestedOffers.All)
                putParcelable("argInitialScreen", PremiumSubscriptionInitialScreen.Offers)
            }
        }
        // commitNow and then idle() make sure the flow's view and its first child exist before pay
        // reads them.
        host.childFragmentManager.beginTransaction().add(0x7f0e0001, flow).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return flow
    }
}
