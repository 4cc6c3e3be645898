package fr.m6.m6replay.feature.premium.presentation.mirotra

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ViewAnimator
import androidx.fragment.app.FragmentActivity
import app.premium.subscription2.PremiumSubscriptionManager
import app.resources4.BaseApplication
import com.google.android.material.textfield.TextInputLayout
import com.obnomex.component.layout.model.Target
import com.obnomex.component.navigation.presentation.NavigationRequest
import com.obnomex.feature.premium.domain.subscription.model.PremiumSubscriptionOrigin
import com.obnomex.feature.premium.presentation.parent.MobilePremiumSubscriptionFragment
import com.obnomex.shared.mobile.feature.home.presentation.view.HomeActivity
import com.sun.net.httpserver.HttpServer
import fr.m6.m6replay.feature.premium.domain.offer.model.InitialRequestedOffers
import fr.m6.m6replay.feature.premium.presentation.PremiumServerRule
import fr.m6.m6replay.feature.premium.presentation.parent.PremiumSubscriptionFragmentTest
import fr.m6.m6replay.feature.premium.presentation.subscription.model.PremiumMiroTraSubmissionRequest
import fr.m6.m6replay.feature.premium.presentation.subscription.parent.PremiumSubscriptionInitialScreen
import fr.m6.m6replay.feature.settings.subscriptions.presentation.SubscriptionsHostFragment
import fr.m6.m6replay.user.UserManager2
import hu.welnovik.android.rtlmost.Application
import hu.welnovik.android.rtlmost.R
import java.net.InetSocketAddress
import org.junit.After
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

/** A coupon code entered on the free coupon screen is checked by the coupon server: a refused code shows the server's reason, a known one leads to its offer and is redeemed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MiroTraSubmissionFragmentTest {

    @get:Rule
    val server = PremiumServerRule()

    private val couponRequests = mutableListOf<String>()

    /** When set, the coupon server refuses to redeem FREE1: it was already used. */
    private var refuseRedemption = false

    /** The coupon server knows one code, FREE1, which gives the offer `premium`, and redeems it for any user. */
    private val couponServer = HttpServer.create(InetSocketAddress("localhost", 0), 0).apply {
        createContext("/") { exchange ->
            couponRequests.add(exchange.requestURI.path)
            val known = exchange.requestURI.path.endsWith("/coupon/FREE1/expose") || exchange.requestURI.path.endsWith("/coupon/SPENT1/expose") ||
                (exchange.requestURI.path.endsWith("/coupons") && !refuseRedemption)
            val body = (if (known && exchange.requestURI.path.endsWith("/coupons")) "receipt-1"
                else if (exchange.requestURI.path.endsWith("/SPENT1/expose")) EXPOSED.replace("VALID", "CONSUMED") else if (known) EXPOSED
                else """{"code":"ERR_CONSUMED","message":"used","reasons":[]}""").toByteArray()
            exchange.sendResponseHeaders(if (known) 200 else 404, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    @After
    fun stopCouponServer() = couponServer.stop(0)

    @Test
    fun aCodeTheServerRefusesShowsTheError() = enterOnTheCouponScreen("USED1")

    /** The server answers a spent code's exposure with its coupon, but not as valid: the screen says it was already used. */
    @Test
    fun aCodeTheServerExposesAsNotValidShowsTheError() = enterOnTheCouponScreen("SPENT1")

    private fun enterOnTheCouponScreen(code: String) {
        server.configureApp("couponBaseUrl" to "http://localhost:${couponServer.address.port}/", "bririToRegex" to "[A-Z0-9]+")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val screen = MiroTraSubmissionFragment().apply {
            arguments = Bundle().apply {
                putParcelable("argMiroTraSubmissionRequest", PremiumMiroTraSubmissionRequest(emptyList()))
                putSerializable("argOrigin", PremiumSubscriptionOrigin.SETTINGS)
            }
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val view = screen.requireView()

        // A code already used: the server refuses it as consumed and the screen says it was already used.
        view.findViewById<EditText>(R.id.editText_miroTraSubmission_entryCode).setText(code)
        view.findViewById<Button>(R.id.button_miroTraSubmission_action).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(couponRequests.single().endsWith("/coupon/$code/expose"))
        assertEquals(activity.getString(R.string.miroTraSubmission_alreadyUsedCoupon_error),
            view.findViewById<TextInputLayout>(R.id.textInputLayout_miroTraSubmission_entryCode).error)
    }

    @Test
    fun aSignedInUserRedeemsACodeAndGetsItsOfferForFree() {
        val scope = BaseApplication.getInstance().scope
        server.signIn("coupon")
        val users = BaseApplication.getInstance().scope.getInstance(UserManager2::class.java)
        // The premium server's offer is sold by coupon (its psp is the coupon store's).
        // Reached from a download (from the settings the flow quits once subscribed), the confirmation ends on its success page.
        val flow = openFromADownload()
        redeemFree1(flow)
        // The confirmation redeems the code for the user and has the premium server check its receipt at the offer's store;
        // the user is then subscribed and the success page shows.
        val premium = scope.getInstance(PremiumSubscriptionManager::class.java)
        awaitUntil { premium.isSubscribed }
        assertTrue(couponRequests.toString(), couponRequests.any { it.endsWith("/users/${users.getAccount()!!.id}/coupons") })
        assertTrue(server.requests.toString(), server.requests.any { it.endsWith("/stores/google/check") })
        assertTrue(premium.isSubscribed)
        shadowOf(Looper.getMainLooper()).idle()
        val confirmation = flow.childFragmentManager.fragments.single().requireView()
        assertEquals(1, confirmation.findViewById<ViewAnimator>(R.id.viewAnimator_premiumConfirmationFragment_content).displayedChild)
    }

    @Test
    fun fromTheSettingsARedeemedCodeReopensTheSubscriptions() {
        server.signIn("coupon")
        server.configureApp("couponBaseUrl" to "http://localhost:${couponServer.address.port}/", "bririToRegex" to "[A-Z0-9]+", "bririToCodeStore" to "inapp", "domainNameWebSite" to "localhost")
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(R.style.Theme_App)
        val activity = controller.setup().get()
        val target = Target.App.AccountBilling("account")
        val host = SubscriptionsHostFragment.newInstance(false, true, target)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        host.navController.navigate(R.id.premiumSubscriptionFragment, Bundle().apply {
            putSerializable("argOrigin", PremiumSubscriptionOrigin.SETTINGS)
            putParcelable("argInitialRequestedOffers", InitialRequestedOffers.All)
            putParcelable("argInitialScreen", PremiumSubscriptionInitialScreen.MiroTraSubmission)
        })
        shadowOf(Looper.getMainLooper()).idle()
        redeemFree1(host.childFragmentManager.fragments.filterIsInstance<MobilePremiumSubscriptionFragment>().single())

        // Once the user is subscribed, the settings' host closes the flow: the home screen opens its target, the subscriptions, again.
        val homeRequests = mutableListOf<NavigationRequest?>()
        awaitUntil {
            generateSequence { shadowOf(activity).nextStartedActivity }.filter { it.component?.className == HomeActivity::class.java.name }
                .forEach { homeRequests.add(it.getParcelableExtra("EXTRA_NAVIGATION_REQUEST")) }
            NavigationRequest.TargetRequest(target) in homeRequests
        }
        assertTrue(homeRequests.toString(), NavigationRequest.TargetRequest(target) in homeRequests)
        assertTrue(BaseApplication.getInstance().scope.getInstance(PremiumSubscriptionManager::class.java).isSubscribed)
    }

    @Test
    fun aRedemptionTheServerRefusesShowsTheError() {
        server.signIn("coupon")
        refuseRedemption = true
        val flow = openFromADownload()
        redeemFree1(flow)

        // The coupon server refuses the redemption: the confirmation leaves its loading for its error page, with a retry.
        val confirmation = flow.childFragmentManager.fragments.single().requireView()
        val content = confirmation.findViewById<ViewAnimator>(R.id.viewAnimator_premiumConfirmationFragment_content)
        awaitUntil { content.displayedChild == 3 }
        assertTrue(couponRequests.toString(), couponRequests.any { it.endsWith("/coupons") })
        assertEquals(flow.getString(R.string.premium_checkReceiptError_message),
            confirmation.findViewById<android.widget.TextView>(R.id.textView_premiumConfirmationFragment_error).text.toString())
        assertTrue(confirmation.findViewById<View>(R.id.button_premiumConfirmationFragment_errorRetry).isShown)
        assertTrue(!BaseApplication.getInstance().scope.getInstance(PremiumSubscriptionManager::class.java).isSubscribed)
    }

    /** Enters the known code FREE1 on the flow's coupon screen and takes the coupon's offer, which leads to the confirmation. */
    private fun openFromADownload(): MobilePremiumSubscriptionFragment {
        server.configureApp("couponBaseUrl" to "http://localhost:${couponServer.address.port}/", "bririToRegex" to "[A-Z0-9]+", "bririToCodeStore" to "inapp", "domainNameWebSite" to "localhost")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = PremiumSubscriptionFragmentTest.HostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val flow = MobilePremiumSubscriptionFragment().apply {
            arguments = Bundle().apply {
                putSerializable("argOrigin", PremiumSubscriptionOrigin.DOWNLOAD)
                putParcelable("argInitialRequestedOffers", InitialRequestedOffers.All)
                putParcelable("argInitialScreen", PremiumSubscriptionInitialScreen.MiroTraSubmission)
            }
        }
        host.childFragmentManager.beginTransaction().add(0x7f0e0001, flow).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return flow
    }

    private fun redeemFree1(flow: MobilePremiumSubscriptionFragment) {
        // The code is checked, then the coupon's offer is shown to take.
        val submission = flow.childFragmentManager.fragments.single().requireView()
        submission.findViewById<EditText>(R.id.editText_miroTraSubmission_entryCode).setText("FREE1")
        submission.findViewById<Button>(R.id.button_miroTraSubmission_action).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.miroTraOfferFragment, flow.navController.currentDestination?.id)
        val offer = flow.childFragmentManager.fragments.single().requireView()
        awaitUntil { offer.findViewById<View>(R.id.button_offerCard).isShown }
        offer.findViewById<View>(R.id.button_offerCard).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Taking it leads to the confirmation.
        assertEquals(R.id.defaultPremiumConfirmationFragment, flow.navController.currentDestination?.id)
    }

    private companion object {
        const val EXPOSED = """{"status":"VALID","coupon":{"code":"FREE1","coupon_type":{"external_offer":
            {"code":"premium","title":"Premium","features":[],"publicationDateEnd":null,"variants":[]}}}}"""
    }
}
