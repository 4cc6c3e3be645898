/*
 * Shows the account-consent fragment in a Robolectric activity and clicks its only toggle. The
 * user manager and the consent repository are bound to fakes in the application scope, so the
 * click lands on an in-memory server. The config and the module bindings have to be in place
 * before the fragment is created. The test then checks the single update: the user's id, ad
 * targeting now granted, and the form kept.
 */
package fr.m6.m6replay.feature.consent.presentation.view

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.appcompat.app.AppCompatActivity
import app.config.sources.ConfigStateListener
import app.resources4.BaseApplication
import com.obnomex.feature.consent.account.domain.repository.AccountConsentRepository
import fr.m6.m6replay.feature.gdpr.model.AccountConsent
import fr.m6.m6replay.feature.gdpr.model.ConsentDetails
import fr.m6.m6replay.user.User
import fr.m6.m6replay.user.UserManager2
import hu.welnovik.android.rtlmost.Application
import io.reactivex.Completable
import io.reactivex.Single
import layout.moshi.BagJsonAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.fake
import toothpick.config.Module
import java.util.concurrent.TimeUnit

/** The account's consent screen (settings): switching a consent sends it to the account's consent server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountConsentFragmentTest {

    /**
     * Clears the static registry so that registrations do not carry into the next test.
     */
    @After
    fun forgetTheBagTypes() = BagJsonAdapter.registry.clear()

    /**
     * CompoundButton covers any toggle view, whether it is a switch or a checkbox.
     */
    private fun switches(view: View): List<CompoundButton> = when (view) {
        is CompoundButton -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { switches(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun switchingTheAdTargetingConsentSavesItOnTheAccount() {
        // The account's consent, as its server keeps it.
        val server = object : AccountConsentRepository {
            // Filled only when the returned Completable is subscribed, that is, when the update is
            // really sent.
            val updates = mutableListOf<Pair<String, AccountConsent>>()
            // Ad targeting starts refused, so a click is expected to grant it.
            override fun getAccountConsent(uid: String) = Single.just(AccountConsent(listOf(
                ConsentDetails(ConsentDetails.Type.AD_TARGETING, false, ConsentDetails.Form.EXPLICIT))))
            override fun updateAccountConsent(uid: String, accountConsent: AccountConsent) =
                Completable.fromAction { updates += uid to accountConsent }
        }
        // The app launch config arrives as its loader hands it on; the form's servers are not called here.
        val servers = listOf("devicesBaseUrl", "usersBaseUrl", "jwtBaseUrl", "accountBaseUrl").associateWith { "http://localhost/" }
        // Every base URL points at localhost, together with the privacy URL and a reload time.
        BaseApplication.getInstance().scope.getInstance(ConfigStateListener::class.java)
            .onConfigStateChanged(servers + ("applaunchReloadTime" to "3600") + ("accountPrivacyUrl" to "http://localhost/privacy"), emptySet())
        // testing.fake answers by method name, and "user-1" is the uid expected in the update.
        val user = fake<User> { if (it == "getId") "user-1" else null }
        // These bindings replace the real ones in the application scope for the fragment created
        // below.
        BaseApplication.getInstance().scope.installTestModules(object : Module() {
            init {
                bind(UserManager2::class.java).toInstance(fake<UserManager2> {
                    when (it) { "getAccount" -> user; "isConnected" -> true; else -> null }
                })
                bind(AccountConsentRepository::class.java).toInstance(server)
            }
        })
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, AccountConsentFragment.newInstance(showBackButton = false, showToolbar = false)).commitNow()
        // Polls up to 50 times. Each pass advances the main looper by 100 ms of fake time and then
        // sleeps 20 ms of real time so that work on other threads can finish. If nothing shows up,
        // found stays empty and single() below throws.
        var found = emptyList<CompoundButton>()
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            found = switches(activity.window.decorView)
            if (found.isNotEmpty()) break
            Thread.sleep(20)
        }

        // single() requires exactly one toggle on the screen.
        found.single().performClick()
        // Runs the work that the click posted, so that the update reaches the server.
        shadowOf(Looper.getMainLooper()).idle()

        // Exactly one update must have been sent.
        val (uid, consent) = server.updates.single()
        val adTargeting = consent.getConsentByTypeOrDefault(ConsentDetails.Type.AD_TARGETING)
        // Checked as one list: the user's id, consent now true, and the form still EXPLICIT.
        assertEquals(listOf("user-1", true, ConsentDetails.Form.EXPLICIT), listOf(uid, adTargeting.consent, adTargeting.form))
    }
}
