package fr.m6.m6replay.feature.settings.subscriptions.view

import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.policy.PlayServicesChecker
import app.premium.subscription2.PremiumSubscriptionManager
import app.resources4.BaseApplication
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.obnomex.component.layout.model.Target
import fr.m6.m6replay.feature.premium.data.subscription.SubscriptionWithStoreInfoRepositoryImpl
import fr.m6.m6replay.feature.premium.presentation.PremiumServerRule
import fr.m6.m6replay.feature.settings.subscriptions.presentation.SubscriptionsHostFragment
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
import testing.fake
import toothpick.config.Module

/** The settings' subscriptions screen (the account-billing target's) lists what the signed-in user subscribed to, and its cancel action opens the store. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SubscriptionsFragmentTest {

    @get:Rule
    val server = PremiumServerRule()

    @Test
    fun aSignedInSubscriberSeesItsSubscription() {
        server.configureApp()
        // The premium server holds this user's subscription.
        server.subscribed = true
        server.signIn("subscriber")

        val screen = openScreen()
        assertEquals(server.requests.toString(), 1, screen.requireView().findViewById<ViewAnimator>(R.id.viewAnimator_settingsSubscriptions).displayedChild)
        // The server's current subscription shows as the screen's card, with its offer's title.
        assertEquals("Premium", screen.requireView().findViewById<TextView>(R.id.textView_settingsSubscriptions_itemTitle).text.toString())
    }

    @Test
    fun theCancelActionOpensTheStoresPageOfTheSubscribedProduct() {
        // Play services are there, and this test's store holds the renewing purchase that the server's subscription was paid with.
        BaseApplication.getInstance().scope.installTestModules(object : Module() {
            init {
                bind(PlayServicesChecker::class.java).toInstance(fake<PlayServicesChecker> { 0 })
                // The app's subscription manager was made at its start, without Play services: the screen gets one made with them.
                bind(PremiumSubscriptionManager::class.java).to(SubscriptionWithStoreInfoRepositoryImpl::class.java).singleton()
            }
        })
        BillingClient.setTestStore(true, listOf(SkuDetails("""{"productId":"premium_monthly","type":"subs","price":"4,99 €","price_amount_micros":4990000,
            "price_currency_code":"EUR","subscriptionPeriod":"P1M"}""")), mapOf(BillingClient.SkuType.SUBS to listOf(
            Purchase("""{"productId":"premium_monthly","purchaseToken":"token-1","purchaseTime":1,"autoRenewing":true}""", "signature"))))
        server.configureApp()
        server.subscribed = true
        server.signIn("renewing")

        val cancel = openScreen().requireView().findViewById<Button>(R.id.button_settingsSubscriptions_smallAction)
        assertEquals(View.VISIBLE, cancel.visibility)
        cancel.performClick()
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        assertEquals("https://play.google.com/store/account/subscriptions?sku=premium_monthly&package=${app.packageName}",
            shadowOf(app).nextStartedActivity.dataString)
    }

    /** Opens the account-billing target's subscriptions screen and waits for its load. */
    private fun openScreen(): Fragment {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(R.style.Theme_App)
        val activity = controller.setup().get()
        val host = SubscriptionsHostFragment.newInstance(false, true, Target.App.AccountBilling("account"))
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val screen = host.childFragmentManager.fragments.single()
        val animator = screen.requireView().findViewById<ViewAnimator>(R.id.viewAnimator_settingsSubscriptions)
        awaitUntil { animator.displayedChild != 0 }
        return screen
    }
}
