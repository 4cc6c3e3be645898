/*
 * Builds OnBoardingFragment for a deep link asking for the premium product code, with no callback,
 * inside a bare FragmentActivity. The test checks that the fragment nests the subscription flow
 * with its offers screen and that requests reached the rule's server. It then checks that picking
 * a sign-in plan puts the account host in the flow's place.
 */
package fr.m6.m6replay.feature.onboarding

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.obnomex.feature.authentication.presentation.mobile.common.AccountFragment
import com.obnomex.feature.premium.presentation.parent.MobilePremiumSubscriptionFragment
import fr.m6.m6replay.feature.premium.domain.offer.model.InitialRequestedOffers
import fr.m6.m6replay.feature.premium.presentation.PremiumServerRule
import fr.m6.m6replay.feature.premium.presentation.offer.DefaultPremiumOffersFragment
import fr.m6.m6replay.util.Origin
import hu.welnovik.android.rtlmost.Application
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import premium.PremiumLoginRequest

/** The premium target's screen (as the destination factories build it) opens the subscription flow on its offers, and its sign-in step. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnBoardingFragmentTest {

    @get:Rule
    val server = PremiumServerRule()

    @Test
    fun thePremiumTargetOpensTheSubscriptionFlow() {
        // The devices base URL goes to localhost before the fragment is created.
        server.configureApp("devicesBaseUrl" to "http://localhost/")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val onBoarding = OnBoardingFragment.newInstance(
            requestedOffers = InitialRequestedOffers.WithProductCodes(listOf("premium")),
            callback = null,
            origin = Origin.DEEPLINK
        )
        // commitNow followed by idling runs the nested transactions that add the flow and its
        // offers screen.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, onBoarding).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        // single() asserts that the onboarding hosts exactly one child fragment.
        val flow = onBoarding.childFragmentManager.fragments.single()
        assertTrue(flow is MobilePremiumSubscriptionFragment)
        assertTrue(flow.childFragmentManager.fragments.single() is DefaultPremiumOffersFragment)
        assertTrue(server.requests.isNotEmpty())

        // Choosing to sign in from the flow opens the sign-in host in its place.
        (flow as MobilePremiumSubscriptionFragment).onPlanSelected(PremiumLoginRequest(false, false, null, emptyList(), false))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(onBoarding.childFragmentManager.primaryNavigationFragment is AccountFragment)
    }
}
