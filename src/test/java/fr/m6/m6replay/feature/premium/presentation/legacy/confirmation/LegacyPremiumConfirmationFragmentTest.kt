/*
 * Robolectric test that puts LegacyPremiumConfirmationFragment into a bare FragmentActivity, with
 * arguments built from a coupon offer and a MiroTra receipt. It lets the main looper run, waits
 * for the legacy frame to leave its loading child, then checks three things: the displayed
 * children of two ViewAnimators and the visibility of the not-logged action button.
 * PremiumServerRule supplies the premium server the screen talks to.
 */
package fr.m6.m6replay.feature.premium.presentation.legacy.confirmation

import android.os.Looper
import android.view.View
import android.widget.ViewAnimator
import androidx.fragment.app.FragmentActivity
import app.premium3.PremiumConfirmationFragmentArgs
import com.obnomex.feature.premium.domain.subscription.model.PremiumSubscriptionOrigin
import fr.m6.m6replay.feature.premium.domain.offer.model.SubscribableOffer
import fr.m6.m6replay.feature.premium.domain.offer.model.SubscriptionMethod
import fr.m6.m6replay.feature.premium.presentation.PremiumServerRule
import fr.m6.m6replay.feature.premium.presentation.subscription.confirmation.PremiumConfirmationParams
import fr.m6.m6replay.feature.premium.presentation.subscription.confirmation.PremiumReceiptModel
import hu.welnovik.android.rtlmost.Application
import hu.welnovik.android.rtlmost.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.awaitUntil

/** The legacy subscription graph's confirmation screen shows a coupon's confirmation in the legacy frame. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LegacyPremiumConfirmationFragmentTest {

    @get:Rule
    val server = PremiumServerRule()

    @Test
    fun aSignedOutCouponConfirmationAsksToSignInInTheLegacyFrame() {
        // The offer's subscription method is a Coupon. Its null price and empty features and
        // products keep the offer to what the confirmation needs.
        val offer = SubscribableOffer(code = "premium", variantId = "v1", price = null, title = "Premium", features = emptyList(),
            products = emptyList(), publicationDateEnd = null, subscriptionMethod = SubscriptionMethod.Coupon("psp", "coupon", "store"), extra = null)
        // The receipt's variant "v1" and psp "psp" match the offer's variantId and the Coupon
        // method's first argument.
        val params = PremiumConfirmationParams(offer, PremiumReceiptModel.MiroTra("v1", "psp", "CODE"), null,
            PremiumSubscriptionOrigin.ON_BOARDING, false, emptyList())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The arguments go through the generated PremiumConfirmationFragmentArgs bundle, the same
        // form navigation would hand the fragment.
        val fragment = LegacyPremiumConfirmationFragment().apply { arguments = PremiumConfirmationFragmentArgs(params).toBundle() }
        // commitNow attaches the fragment synchronously, so requireView works as soon as it
        // returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        // Once the state is rendered, the legacy frame leaves its loading child for the content, which asks to sign in.
        val frame = fragment.requireView().findViewById<ViewAnimator>(R.id.viewAnimator_premiumSubscriptionFlowLegacyDecoration)
        // Idling the looper once may not be enough for the state to render, so the test waits for
        // the switch before it asserts.
        awaitUntil { frame.displayedChild == 1 }
        assertEquals(1, frame.displayedChild)
        assertEquals(0, fragment.requireView().findViewById<ViewAnimator>(R.id.viewAnimator_premiumConfirmationFragment_content).displayedChild)
        assertEquals(View.VISIBLE, fragment.requireView().findViewById<View>(R.id.button_premiumConfirmationFragment_notLoggedSmallAction).visibility)
    }
}
