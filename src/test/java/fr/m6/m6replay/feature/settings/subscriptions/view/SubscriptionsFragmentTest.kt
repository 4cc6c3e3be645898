package fr.m6.m6replay.feature.settings.subscriptions.view

import android.widget.TextView
import android.widget.ViewAnimator
import androidx.fragment.app.FragmentActivity
import com.obnomex.component.layout.model.Target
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
import org.robolectric.annotation.Config
import testing.awaitUntil

/** The settings' subscriptions screen (the account-billing target's) lists what the signed-in user subscribed to. */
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

        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(R.style.Theme_App)
        val activity = controller.setup().get()
        val host = SubscriptionsHostFragment.newInstance(false, true, Target.App.AccountBilling("account"))
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val screen = host.childFragmentManager.fragments.single()
        val animator = screen.requireView().findViewById<ViewAnimator>(R.id.viewAnimator_settingsSubscriptions)
        awaitUntil { animator.displayedChild != 0 }

        // The server's current subscription shows as the screen's card, with its offer's title.
        assertEquals(server.requests.toString(), 1, animator.displayedChild)
        assertEquals("Premium", screen.requireView().findViewById<TextView>(R.id.textView_settingsSubscriptions_itemTitle).text.toString())
    }
}
