/*
 * Opens the on-boarding host on its paywall in Robolectric, with strings read from a zip bundle
 * written to a temporary folder and app config served by PremiumServerRule. It checks the
 * paywall's texts, that subscribe moves to the subscription screen, and the retrieve flow. The
 * retrieve test binds a Play services checker, signs in through the rule and fills the test
 * BillingClient store with one subscription and its purchase, so the retrieve action shows and its
 * dialog reports success. BundleProvider.bundle is static and is cleared after each test.
 */
package fr.m6.m6replay.feature.paywall.presentation.view

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.policy.PlayServicesChecker
import app.resources4.BaseApplication
import bundle.BundleContent
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.obnomex.feature.authentication.presentation.mobile.common.AnimatedToolbarLogoView
import com.obnomex.feature.premium.presentation.parent.MobilePremiumSubscriptionFragment
import fr.m6.m6replay.feature.onboarding.OnBoardingFragment
import fr.m6.m6replay.feature.premium.presentation.PremiumServerRule
import fr.m6.m6replay.fragment.RetrieveSubscriptionsDialogFragment
import fr.m6.m6replay.helper.BundlePath
import fr.m6.m6replay.provider.BundleProvider
import hu.welnovik.android.rtlmost.Application
import hu.welnovik.android.rtlmost.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.awaitUntil
import testing.fake
import toothpick.config.Module
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** The on-boarding host's paywall: its texts, its subscribe action, and its retrieve action. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PayWallFragmentTest {

    @get:Rule
    val server = PremiumServerRule()

    @get:Rule
    val folder = TemporaryFolder()

    @After
    fun dropTheBundle() {
        // The bundle is static, so it is cleared so that no later test reads this test's zip.
        BundleProvider.bundle = null
    }

    @Test
    fun thePaywallShowsItsTextsAndSubscribeOpensTheOffers() {
        val (onBoarding, payWall) = openPayWall()
        val parts = payWall.requireView().findViewById<AnimatedToolbarLogoView>(R.id.animatedToolbar_paywall)
        // This title comes from the bundle's strings JSON, not from the app's resources.
        assertEquals("All the programs", parts.topContainer.findViewById<TextView>(R.id.textView_paywallTop_claimTitle).text.toString())
        assertEquals(payWall.getString(R.string.paywall_ixvirix_text), parts.bottomContainer.findViewById<TextView>(R.id.textView_paywallBottom_ixvirixText).text.toString())
        assertEquals(payWall.getString(R.string.paywall_login_action), parts.toolbarContainer.findViewById<TextView>(R.id.textView_paywallToolbar_accountAction).text.toString())
        // The store holds no purchase: nothing to retrieve.
        assertEquals(View.GONE, parts.bottomContainer.findViewById<View>(R.id.textView_paywallBottom_retrieve).visibility)

        val subscribe = parts.bottomContainer.findViewById<TextView>(R.id.button_paywallBottom_subscribe)
        assertEquals(payWall.getString(R.string.paywall_subscribe_action), subscribe.text.toString())
        // Idling the main looper lets the navigation run, so the primary navigation fragment
        // changes.
        subscribe.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(onBoarding.childFragmentManager.primaryNavigationFragment is MobilePremiumSubscriptionFragment)
    }

    @Test
    fun retrieveChecksTheStorePurchasesOfASignedInUser() {
        // Play services are there, so the server's offer is sold through the store.
        BaseApplication.getInstance().scope.installTestModules(object : Module() {
            // The fake answers 0 to every method it is asked.
            init { bind(PlayServicesChecker::class.java).toInstance(fake<PlayServicesChecker> { 0 }) }
        })
        // configureApp has to come before signIn here.
        server.configureApp()
        server.signIn("paywall")
        // This test's store holds an earlier purchase of the offer.
        BillingClient.setTestStore(true, listOf(SKU), mapOf(BillingClient.SkuType.SUBS to listOf(PURCHASE)))

        val (onBoarding, payWall) = openPayWall()
        val retrieve = payWall.requireView().findViewById<AnimatedToolbarLogoView>(R.id.animatedToolbar_paywall)
            .bottomContainer.findViewById<TextView>(R.id.textView_paywallBottom_retrieve)
        // The store holds a purchase, so the retrieve action shows, unlike in the test above.
        assertEquals(View.VISIBLE, retrieve.visibility)
        retrieve.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The dialog has the server check the purchase's receipt, and tells it was retrieved.
        val dialog = onBoarding.childFragmentManager.fragments.filterIsInstance<RetrieveSubscriptionsDialogFragment>().single()
        val message = dialog.requireView().findViewById<TextView>(R.id.message)
        // The message starts as the wait text. Each poll idles the main looper until the text
        // changes, and then it must be the success text.
        awaitUntil { shadowOf(Looper.getMainLooper()).idle(); message.text.toString() != dialog.getString(R.string.settings_subscriptionsRetrieveWait_message_android) }
        assertEquals(dialog.getString(R.string.settings_subscriptionsRetrieveSuccess_message_android), message.text.toString())
        // The requests are put in the failure message; either endpoint counts as the receipt
        // check.
        assertTrue(server.requests.toString(), server.requests.any { it.endsWith("/restore") || it.endsWith("/prepareAndCheck") })
    }

    /** Loads a bundle with the paywall's claim, and opens the on-boarding host on its paywall. */
    private fun openPayWall(): Pair<OnBoardingFragment, PayWallFragment> {
        // A zip with a single entry at BundlePath.stringsJson. The subtitle is null and the common
        // features list is empty.
        val zip = File(folder.root, "bundle.zip")
        ZipOutputStream(zip.outputStream()).use {
            it.putNextEntry(ZipEntry(BundlePath.stringsJson))
            it.write("""{"payWall_claim_title":"All the programs","payWall_claim_subtitle":null,"offers_commonFeatures_list":[]}""".toByteArray())
        }
        // The bundle is set before configureApp and before the fragment exists, so the paywall
        // reads this zip's strings.
        BundleProvider.bundle = BundleContent(zip.path)
        server.configureApp()

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val onBoarding = OnBoardingFragment.newPaywallInstance()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, onBoarding).commitNow()
        // Idling lets the host's navigation to its paywall finish before the primary navigation
        // fragment is read.
        shadowOf(Looper.getMainLooper()).idle()
        val payWall = onBoarding.childFragmentManager.primaryNavigationFragment
        // If the fragment is not the paywall, the failure message names the fragment that was
        // found.
        assertTrue(payWall.toString(), payWall is PayWallFragment)
        return onBoarding to payWall as PayWallFragment
    }

    private companion object {
        /**
         * price_amount_micros counts a millionth of the currency unit, so 4990000 is 4.99.
         */
        val SKU = SkuDetails("""{"productId":"premium_monthly","type":"subs","price":"4,99 €","price_amount_micros":4990000,"price_currency_code":"EUR","subscriptionPeriod":"P1M"}""")
        /**
         * The productId matches the SKU above, so the store's purchase belongs to that offer.
         */
        val PURCHASE = Purchase("""{"productId":"premium_monthly","purchaseToken":"token-1","purchaseTime":1}""", "signature")
    }
}
