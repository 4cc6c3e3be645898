package fr.m6.m6replay.feature.paywall.presentation.view

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import bundle.BundleContent
import com.obnomex.feature.authentication.presentation.mobile.common.AnimatedToolbarLogoView
import com.obnomex.feature.premium.presentation.parent.MobilePremiumSubscriptionFragment
import fr.m6.m6replay.feature.onboarding.OnBoardingFragment
import fr.m6.m6replay.feature.premium.presentation.PremiumServerRule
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
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** The on-boarding host's paywall shows its texts, and its subscribe action opens the subscription offers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PayWallFragmentTest {

    @get:Rule
    val server = PremiumServerRule()

    @get:Rule
    val folder = TemporaryFolder()

    @After
    fun dropTheBundle() {
        BundleProvider.bundle = null
    }

    @Test
    fun thePaywallShowsItsTextsAndSubscribeOpensTheOffers() {
        val (onBoarding, payWall) = openPayWall()
        val parts = payWall.requireView().findViewById<AnimatedToolbarLogoView>(R.id.animatedToolbar_paywall)
        assertEquals("All the programs", parts.topContainer.findViewById<TextView>(R.id.textView_paywallTop_claimTitle).text.toString())
        assertEquals(payWall.getString(R.string.paywall_ixvirix_text), parts.bottomContainer.findViewById<TextView>(R.id.textView_paywallBottom_ixvirixText).text.toString())
        assertEquals(payWall.getString(R.string.paywall_login_action), parts.toolbarContainer.findViewById<TextView>(R.id.textView_paywallToolbar_accountAction).text.toString())
        // The store holds no purchase: nothing to retrieve.
        assertEquals(View.GONE, parts.bottomContainer.findViewById<View>(R.id.textView_paywallBottom_retrieve).visibility)

        val subscribe = parts.bottomContainer.findViewById<TextView>(R.id.button_paywallBottom_subscribe)
        assertEquals(payWall.getString(R.string.paywall_subscribe_action), subscribe.text.toString())
        subscribe.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(onBoarding.childFragmentManager.primaryNavigationFragment is MobilePremiumSubscriptionFragment)
    }

    /** Loads a bundle with the paywall's claim, and opens the on-boarding host on its paywall. */
    private fun openPayWall(): Pair<OnBoardingFragment, PayWallFragment> {
        val zip = File(folder.root, "bundle.zip")
        ZipOutputStream(zip.outputStream()).use {
            it.putNextEntry(ZipEntry(BundlePath.stringsJson))
            it.write("""{"payWall_claim_title":"All the programs","payWall_claim_subtitle":null,"offers_commonFeatures_list":[]}""".toByteArray())
        }
        BundleProvider.bundle = BundleContent(zip.path)
        server.configureApp()

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val onBoarding = OnBoardingFragment.newPaywallInstance()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, onBoarding).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val payWall = onBoarding.childFragmentManager.primaryNavigationFragment
        assertTrue(payWall.toString(), payWall is PayWallFragment)
        return onBoarding to payWall as PayWallFragment
    }
}
