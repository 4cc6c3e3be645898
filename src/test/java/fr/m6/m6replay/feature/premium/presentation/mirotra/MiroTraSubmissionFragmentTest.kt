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
import com.obnomex.feature.premium.domain.subscription.model.PremiumSubscriptionOrigin
import com.obnomex.feature.premium.presentation.parent.MobilePremiumSubscriptionFragment
import com.sun.net.httpserver.HttpServer
import fr.m6.m6replay.feature.premium.domain.offer.model.InitialRequestedOffers
import fr.m6.m6replay.feature.premium.presentation.PremiumServerRule
import fr.m6.m6replay.feature.premium.presentation.parent.PremiumSubscriptionFragmentTest
import fr.m6.m6replay.feature.premium.presentation.subscription.model.PremiumMiroTraSubmissionRequest
import fr.m6.m6replay.feature.premium.presentation.subscription.parent.PremiumSubscriptionInitialScreen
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

/** A coupon code entered on the free coupon screen is checked by the coupon server: a refused code shows the error, a known one leads to its offer and is redeemed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MiroTraSubmissionFragmentTest {

    @get:Rule
    val server = PremiumServerRule()

    private val couponRequests = mutableListOf<String>()

    /** The coupon server knows one code, FREE1, which gives the offer `premium`, and redeems it for any user. */
    private val couponServer = HttpServer.create(InetSocketAddress("localhost", 0), 0).apply {
        createContext("/") { exchange ->
            couponRequests.add(exchange.requestURI.path)
            val known = exchange.requestURI.path.endsWith("/coupon/FREE1/expose") || exchange.requestURI.path.endsWith("/coupons")
            val body = (if (exchange.requestURI.path.endsWith("/coupons")) "receipt-1" else if (known) EXPOSED else """{"code":"ERR_CONSUMED","message":"used","reasons":[]}""").toByteArray()
            exchange.sendResponseHeaders(if (known) 200 else 404, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    @After
    fun stopCouponServer() = couponServer.stop(0)

    @Test
    fun aCodeTheServerRefusesShowsTheError() {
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

        // A code already used: the server refuses it and the screen says it is invalid.
        view.findViewById<EditText>(R.id.editText_miroTraSubmission_entryCode).setText("USED1")
        view.findViewById<Button>(R.id.button_miroTraSubmission_action).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(couponRequests.single().endsWith("/coupon/USED1/expose"))
        assertEquals(activity.getString(R.string.miroTraSubmission_invalidCoupon_error),
            view.findViewById<TextInputLayout>(R.id.textInputLayout_miroTraSubmission_entryCode).error)
    }

    @Test
    fun aSignedInUserRedeemsACodeAndGetsItsOfferForFree() {
        val scope = BaseApplication.getInstance().scope
        server.signIn("coupon")
        val users = BaseApplication.getInstance().scope.getInstance(UserManager2::class.java)
        // The premium server's offer is sold by coupon (its psp is the coupon store's).
        server.configureApp("couponBaseUrl" to "http://localhost:${couponServer.address.port}/", "bririToRegex" to "[A-Z0-9]+", "bririToCodeStore" to "inapp", "domainNameWebSite" to "localhost")

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = PremiumSubscriptionFragmentTest.HostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        // Reached from a download (from the settings the flow quits once subscribed), the confirmation ends on its success page.
        val flow = MobilePremiumSubscriptionFragment().apply {
            arguments = Bundle().apply {
                putSerializable("argOrigin", PremiumSubscriptionOrigin.DOWNLOAD)
                putParcelable("argInitialRequestedOffers", InitialRequestedOffers.All)
                putParcelable("argInitialScreen", PremiumSubscriptionInitialScreen.MiroTraSubmission)
            }
        }
        host.childFragmentManager.beginTransaction().add(0x7f0e0001, flow).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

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

        // Taking it leads to the confirmation, which redeems the code for the user and has the premium server check its receipt
        // at the offer's store; the user is then subscribed and the success page shows.
        assertEquals(R.id.defaultPremiumConfirmationFragment, flow.navController.currentDestination?.id)
        val premium = scope.getInstance(PremiumSubscriptionManager::class.java)
        awaitUntil { premium.isSubscribed }
        assertTrue(couponRequests.toString(), couponRequests.any { it.endsWith("/users/${users.getAccount()!!.id}/coupons") })
        assertTrue(server.requests.toString(), server.requests.any { it.endsWith("/stores/google/check") })
        assertTrue(premium.isSubscribed)
        shadowOf(Looper.getMainLooper()).idle()
        val confirmation = flow.childFragmentManager.fragments.single().requireView()
        assertEquals(1, confirmation.findViewById<ViewAnimator>(R.id.viewAnimator_premiumConfirmationFragment_content).displayedChild)
    }

    private companion object {
        const val EXPOSED = """{"status":"ok","coupon":{"code":"FREE1","coupon_type":{"external_offer":
            {"code":"premium","title":"Premium","features":[],"publicationDateEnd":null,"variants":[]}}}}"""
    }
}
