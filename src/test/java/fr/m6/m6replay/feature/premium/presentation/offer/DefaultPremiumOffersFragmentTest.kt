package fr.m6.m6replay.feature.premium.presentation.offer

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ViewAnimator
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.premium.navigation.PremiumSubscriptionListener
import app.resources4.BaseApplication
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetails
import com.obnomex.feature.premium.domain.subscription.model.PremiumSubscriptionOrigin
import fr.m6.m6replay.feature.premium.domain.offer.model.RequestedOffers
import fr.m6.m6replay.feature.premium.presentation.PremiumServerRule
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.HasAtLeastOnePurchasedProductCodeUseCase
import fr.m6.m6replay.feature.premium.presentation.subscription.model.PremiumMiroTraOfferConfirmationRequest
import fr.m6.m6replay.feature.premium.presentation.subscription.model.PremiumMiroTraSubmissionRequest
import fr.m6.m6replay.feature.premium.presentation.subscription.model.PremiumSubscribeRequest
import fr.m6.m6replay.util.Origin
import hu.welnovik.android.rtlmost.Application
import hu.welnovik.android.rtlmost.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import premium.PremiumLoginRequest
import premium.PremiumQuitRequest
import premium.PremiumSubscribeResult

/** The offers screen loads the server's offers; without a store on the device none can be chosen or bought. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DefaultPremiumOffersFragmentTest {

    @get:Rule
    val server = PremiumServerRule()

    @Test
    fun theServersOfferIsLoadedButNothingCanBeBoughtWithoutAStore() {
        val scope = BaseApplication.getInstance().scope
        server.configureApp()
        // Billing itself would sell the offer's product.
        BillingClient.setTestStore(true, listOf(SkuDetails("""{"productId":"premium_monthly","type":"subs","price":"4,99 €"}""")), emptyMap())

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = HostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val offers = DefaultPremiumOffersFragment().apply {
            arguments = Bundle().apply {
                putSerializable("argOrigin", PremiumSubscriptionOrigin.ON_BOARDING)
                putParcelable("argRequestedOffers", RequestedOffers.All)
                putSerializable("argLegacyOrigin", Origin.DEEPLINK)
            }
        }
        host.childFragmentManager.beginTransaction().add(HOST_ID, offers).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        // Once the server has answered, the screen shows its content: the error page stays hidden
        // and, with no coupon offer, the coupon button is gone.
        val view = offers.requireView()
        assertEquals(true, server.requests.isNotEmpty())
        assertEquals(0, view.findViewById<ViewAnimator>(R.id.viewAnimator_offers).displayedChild)
        assertEquals(View.GONE, view.findViewById<View>(R.id.button_offers_miroTra).visibility)
        // The coupon button, where a coupon offer shows it, says what it does.
        assertEquals(activity.getString(R.string.offers_goToMiroTraSubmission_action), view.findViewById<android.widget.TextView>(R.id.button_offers_miroTra).text.toString())
        // No store on the device (no Play services): the server's offer can't be bought, so the
        // screen offers nothing to choose and no purchase is asked for.
        assertEquals(0, view.findViewById<LinearLayout>(R.id.linearLayout_offers_contentItems).childCount)
        assertEquals(emptyList<PremiumSubscribeRequest>(), host.subscribeRequests)
        assertFalse(scope.getInstance(HasAtLeastOnePurchasedProductCodeUseCase::class.java)
            .hasAnyPurchasedProductCode(listOf("premium_monthly")))
    }

    /** Stands where the subscription flow's parent screen hosts the offers. */
    class HostFragment : Fragment(), PremiumSubscriptionListener {
        val subscribeRequests = mutableListOf<PremiumSubscribeRequest>()

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(inflater.context).apply { id = HOST_ID }

        override fun onSubscribeRequested(request: PremiumSubscribeRequest) {
            subscribeRequests.add(request)
        }

        override fun onOfferSelected(result: PremiumSubscribeResult) = Unit
        override fun onLoginRequested(request: PremiumQuitRequest) = Unit
        override fun onSubscriptionClosed() = Unit
        override fun onMiroTraSubmitted(request: PremiumMiroTraSubmissionRequest) = Unit
        override fun onMiroTraOfferConfirmation(request: PremiumMiroTraOfferConfirmationRequest) = Unit
        override fun onPlanSelected(request: PremiumLoginRequest) = Unit
    }

    private companion object {
        const val HOST_ID = 0x7f0e0001
    }
}
