/*
 * Drives the real SplashActivity under Robolectric with its task tree cut down to one node, or to
 * none. Each tree is bound with installTestModules in the application's scope before the activity
 * is built. Each test polls with waitFor while background task results reach the main looper. It
 * then works the screen the splash starts or shows: a consent screen, the error view's retry, the
 * Play services dialog, or the complete-account form. It checks that the splash finishes and that
 * HomeActivity was started. startedScreen finds started screens by draining the activity's queue
 * of started intents. Two tests share startSplashOnTheConsentScreen to reach the point where the
 * device consent screen has been started.
 */
package com.obnomex.shared.mobile.feature.splash.presentation

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import account2.AccountRepository
import app.ui.decoratedtext.TextDecorationButton
import com.gigya.android.sdk.Gigya
import com.gigya.android.sdk.GigyaLoginCallback
import com.gigya.android.sdk.account.models.GigyaAccount
import com.gigya.android.sdk.network.GigyaError
import com.obnomex.feature.authentication.presentation.mobile.common.AccountFragment
import com.obnomex.tornado.molecule.dateinput.DateInputLayout
import fr.m6.m6replay.feature.splash.domain.usecase.tasks.CompleteAccountTask
import java.util.GregorianCalendar
import app.resources4.BaseApplication
import android.widget.Button
import android.widget.ViewAnimator
import app.ui2.Indexed
import fr.m6.m6replay.feature.rating.domain.usecase.CanShowAppRatingUseCase
import app.config.sources.ConfigStateListener
import com.obnomex.feature.splash.domain.usecase.tasks.TimeTask
import com.obnomex.feature.splash.domain.usecase.tasks.GooglePlayServicesTask
import androidx.fragment.app.DialogFragment
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import com.obnomex.feature.consent.account.domain.repository.AccountConsentRepository
import com.obnomex.feature.consent.device.manager.DeviceConsentManager
import com.obnomex.feature.splash.domain.usecase.tasks.MandatorilyExplicitAccountConsentTask
import com.obnomex.feature.splash.domain.usecase.tasks.DeviceConsentTask
import com.obnomex.plugin.consent.dummy.mobile.DummyConsentActivity
import com.obnomex.plugin.consent.dummy.mobile.DummyDeviceConsentStorage
import com.obnomex.shared.mobile.activity.SplashActivity
import com.obnomex.shared.mobile.feature.home.presentation.view.HomeActivity
import fr.m6.m6replay.feature.consent.presentation.view.MandatorilyExplicitAccountConsentActivity
import fr.m6.m6replay.feature.gdpr.model.AccountConsent
import fr.m6.m6replay.feature.gdpr.model.ConsentDetails
import fr.m6.m6replay.feature.gdpr.model.DeviceConsent
import fr.m6.m6replay.user.User
import fr.m6.m6replay.user.UserManager2
import fr.m6.tornado.atoms.TornadoButton
import io.reactivex.Completable
import io.reactivex.Single
import hu.welnovik.android.rtlmost.Application
import hu.welnovik.android.rtlmost.R
import layout.moshi.BagJsonAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import partnersconsent.PartnersConsentConfig
import splash.SplashTaskNode
import splash.SplashTaskTree
import testing.fake
import toothpick.config.Module
import java.util.concurrent.TimeUnit

/** The launcher's splash asks for the device consent while none is stored, and goes on once it is given. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SplashFragmentTest {

    /**
     * The registry is reached through the class rather than an instance, so it is cleared after
     * each test.
     */
    @After
    fun forgetTheBagTypes() = BagJsonAdapter.registry.clear()

    // The splash tasks run on background threads; the main looper hands their results on.
    private fun waitFor(condition: () -> Boolean): Boolean {
        // The wait is bounded at 20 seconds of wall-clock time.
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            // Each round moves the main looper's clock forward by 200 ms, running tasks due by
            // then. The 50 ms sleep gives background threads real time to post their results.
            shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS)
            Thread.sleep(50)
        }
        // The condition is checked once more, so a condition met during the last round still
        // counts; the result is false only if the deadline passed first.
        return condition()
    }

    // The next start of the given screen.
    private fun startedScreen(activity: Activity, screen: Class<out Activity>): Intent? {
        // nextStartedActivity removes each intent it returns, so intents started before the match
        // are consumed and later lookups will not see them.
        var found: Intent? = null
        waitFor {
            // Once a match is found, polling stops draining the queue, including on waitFor's
            // final check.
            if (found == null) {
                found = generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.component?.className == screen.name }
            }
            found != null
        }
        return found
    }

    /** The program's consent node alone (the tasks before it need the app-launch servers), with no stored consent: the splash and the consent screen it starts. */
    private fun startSplashOnTheConsentScreen(): Pair<ActivityController<SplashActivity>, Intent> {
        // The tree bound below replaces the splash's full task tree for this scope.
        val scope = BaseApplication.getInstance().scope
        scope.installTestModules(object : Module() {
            init {
                bind(SplashTaskTree::class.java).toInstance(object : SplashTaskTree {
                    override val nodes: Set<SplashTaskNode>
                        get() = setOf(SplashTaskNode(scope.getInstance(DeviceConsentTask::class.java), "consent", 15, emptySet()))
                })
            }
        })
        // An empty DeviceConsent is stored, which is the state in which the splash starts the
        // consent screen.
        scope.getInstance(DummyDeviceConsentStorage::class.java).consent = DeviceConsent()

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        val consentScreen = startedScreen(splash.get(), DummyConsentActivity::class.java)
        assertTrue(consentScreen != null)
        return splash to consentScreen!!
    }

    @Test
    fun withNoStoredConsentTheSplashShowsTheConsentScreenThenGoesOnOnceItIsAccepted() {
        val (splash, consentScreen) = startSplashOnTheConsentScreen()

        // The consent activity is built from the exact intent the splash started.
        Robolectric.buildActivity(DummyConsentActivity::class.java, consentScreen).setup().get()
            .findViewById<TornadoButton>(R.id.button_acceptAll).performClick()
        // The pause and resume bring the splash back to the foreground, as when the consent screen
        // closes.
        splash.pause().resume()

        // The splash goes on: it opens the home screen and closes.
        assertTrue(waitFor { splash.get().isFinishing })
        assertTrue(startedScreen(splash.get(), HomeActivity::class.java) != null)
        // The accepted consent is read back from DeviceConsentManager's state, not from the
        // storage.
        val adTargeting = DeviceConsentManager.consentState.getConsentByTypeOrDefault(ConsentDetails.Type.AD_TARGETING)
        assertEquals(listOf(true, ConsentDetails.Form.EXPLICIT), listOf(adTargeting.consent, adTargeting.form))
    }

    @Test
    fun aSignedInUserWhoNeverGaveTheAccountConsentIsAskedForItThenTheSplashGoesOn() {
        val scope = BaseApplication.getInstance().scope
        // The account's consent, as its server keeps it: never given explicitly.
        val server = object : AccountConsentRepository {
            // The consent is held in memory, and an update replaces it, so the test can read back
            // what the screen wrote.
            var consent = AccountConsent()
            override fun getAccountConsent(uid: String) = Single.just(consent)
            override fun updateAccountConsent(uid: String, accountConsent: AccountConsent) =
                Completable.fromAction { consent = accountConsent }
        }
        // The fake answers "user-1" to getId and null to everything else.
        val user = fake<User> { if (it == "getId") "user-1" else null }
        scope.installTestModules(object : Module() {
            init {
                // getAccount returns the fake user, so the splash sees a signed-in user.
                bind(UserManager2::class.java).toInstance(fake<UserManager2> { if (it == "getAccount") user else null })
                // This fake answers true to every call.
                bind(PartnersConsentConfig::class.java).toInstance(fake<PartnersConsentConfig> { true })
                bind(AccountConsentRepository::class.java).toInstance(server)
                bind(SplashTaskTree::class.java).toInstance(object : SplashTaskTree {
                    override val nodes: Set<SplashTaskNode> get() = setOf(SplashTaskNode(
                        scope.getInstance(MandatorilyExplicitAccountConsentTask::class.java), "mandatorilyExplicitAccountConsent", 18, emptySet()))
                })
            }
        })

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        val consentScreen = startedScreen(splash.get(), MandatorilyExplicitAccountConsentActivity::class.java)
        assertTrue(consentScreen != null)

        val screen = Robolectric.buildActivity(MandatorilyExplicitAccountConsentActivity::class.java, consentScreen).setup().get()
        screen.findViewById<Button>(R.id.button_mandatorilyExplicitAccountConsent_accept).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The accept click wrote its consent through updateAccountConsent into the in-memory copy.
        val adTargeting = server.consent.getConsentByTypeOrDefault(ConsentDetails.Type.AD_TARGETING)
        assertEquals(listOf(true, ConsentDetails.Form.EXPLICIT), listOf(adTargeting.consent, adTargeting.form))
        assertTrue(screen.isFinishing)

        splash.pause().resume()
        // The splash goes on: it opens the home screen and closes.
        assertTrue(waitFor { splash.get().isFinishing })
        assertTrue(startedScreen(splash.get(), HomeActivity::class.java) != null)
    }

    @Test
    fun aTaskThatFailsShowsTheErrorAndItsRetryRunsTheTasksAgainToTheEnd() {
        val scope = BaseApplication.getInstance().scope
        // The time server fails its first call and answers the next.
        val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        var calls = 0
        server.createContext("/time") { exchange ->
            val body = "{\"timestamp\":${System.currentTimeMillis()}}".toByteArray()
            // The first call gets a 500 with -1 as its length, meaning no body. Every later call
            // gets a 200 with a JSON body holding the current time.
            if (calls++ == 0) exchange.sendResponseHeaders(500, -1)
            else exchange.sendResponseHeaders(200, body.size.toLong()).also { exchange.responseBody.write(body) }
            exchange.close()
        }
        server.start()
        try {
            // These config values point cloudTimeUrl at the local server before the time task is
            // bound and run.
            scope.getInstance(ConfigStateListener::class.java).onConfigStateChanged(mapOf("applaunchReloadTime" to "3600",
                "cloudTimeUrl" to "http://localhost:${server.address.port}/time/"), emptySet())
            // The program's time node alone: the tasks before it need the app-launch servers.
            scope.installTestModules(object : Module() {
                init {
                    bind(SplashTaskTree::class.java).toInstance(object : SplashTaskTree {
                        override val nodes: Set<SplashTaskNode>
                            get() = setOf(SplashTaskNode(scope.getInstance(TimeTask::class.java), "time", 7, emptySet()))
                    })
                }
            })

            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            val switcher = splash.findViewById<ViewAnimator>(R.id.viewSwitcher_splash)
            // The error, with its retry button.
            assertTrue(waitFor { switcher.displayedChild == 1 })
            assertTrue(!splash.isFinishing)
            // The retry button makes the second server call, which succeeds.
            splash.findViewById<Button>(R.id.alert_primary_action).performClick()

            // The tasks run again: the splash opens the home screen and closes.
            assertTrue(waitFor { splash.isFinishing })
            assertTrue(startedScreen(splash, HomeActivity::class.java) != null)
            // The count is exactly two: the failed call and the retried one.
            assertEquals(2, calls)
        } finally {
            // The server is stopped even when an assertion above fails.
            server.stop(0)
        }
    }

    @Test
    fun withoutPlayServicesTheSplashShowsTheirDialogWhoseCancelLeavesIt() {
        val scope = BaseApplication.getInstance().scope
        // The program's Play services node alone (this machine has no Play services).
        scope.installTestModules(object : Module() {
            init {
                bind(SplashTaskTree::class.java).toInstance(object : SplashTaskTree {
                    override val nodes: Set<SplashTaskNode> get() = setOf(SplashTaskNode(
                        scope.getInstance(GooglePlayServicesTask::class.java), "playServicesStatusCode", 8, emptySet()))
                })
            }
        })

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The fragment is looked up again on each call because it is added after the task reports
        // its result.
        fun dialog() = splash.supportFragmentManager.findFragmentByTag("GooglePlayServicesErrorDialog") as? DialogFragment
        assertTrue(waitFor { dialog()?.dialog?.isShowing == true })
        assertTrue(!splash.isFinishing)
        // Cancelling the dialog finishes the splash, with no home screen started.
        dialog()!!.requireDialog().cancel()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(splash.isFinishing)
    }

    @Test
    fun aSplashThatEndsCountsAColdStartOnWhichTheRatingRuleAsks() {
        val scope = BaseApplication.getInstance().scope
        // With a frequency of 1 and a freeze interval of 0, the first counted cold start should be
        // enough for the rating rule.
        scope.getInstance(ConfigStateListener::class.java).onConfigStateChanged(
            mapOf("applaunchReloadTime" to "3600", "appRatingFrequency" to "1", "appRatingFreezeInterval" to "0"), emptySet())
        scope.installTestModules(object : Module() {
            init {
                bind(SplashTaskTree::class.java).toInstance(object : SplashTaskTree {
                    // With no nodes, the splash has no task to run before it ends.
                    override val nodes: Set<SplashTaskNode> get() = emptySet()
                })
            }
        })
        // Before any splash has ended, the rule does not ask.
        assertTrue(!scope.getInstance(CanShowAppRatingUseCase::class.java).execute())

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        assertTrue(waitFor { splash.get().isFinishing })
        // One finished splash moves the count to 1.
        assertEquals(1, scope.getInstance(Indexed::class.java).index)
        assertTrue(scope.getInstance(CanShowAppRatingUseCase::class.java).execute())
    }

    @Test
    fun aSignedInUserWhoseAccountIsIncompleteCompletesItThenTheSplashGoesOn() {
        val scope = BaseApplication.getInstance().scope
        // A signed-in account whose birth date no longer passes the complete-account form.
        val email = "incomplete${System.nanoTime()}@example.com"
        // The four keys premiumBaseUrl, usersBaseUrl, middlewareBaseUrl and devicesBaseUrl all map
        // to the same local address.
        val servers = listOf("premium", "users", "middleware", "devices").associate { "${it}BaseUrl" to "http://localhost/" }
        scope.getInstance(ConfigStateListener::class.java).onConfigStateChanged(servers + mapOf("applaunchReloadTime" to "3600",
            "accountPrivacyUrl" to "http://localhost/privacy", "playerCronetEngineOn" to "0"), emptySet())
        // A birth year one past the current year gives a future birth date.
        val profile = mapOf("gender" to "f", "birthYear" to GregorianCalendar().get(GregorianCalendar.YEAR) + 1, "birthMonth" to 5, "birthDay" to 17)
        Gigya.getInstance().register(email, "Right-pass1", mapOf("profile" to profile), object : GigyaLoginCallback<GigyaAccount>() {
            override fun onSuccess(obj: GigyaAccount) = Unit
            // Any registration error fails the test.
            override fun onError(error: GigyaError) = throw AssertionError(error.localizedMessage)
        })
        // The test logs out of Gigya and back in through AccountRepository, so the signed-in
        // account arrives through the app's own path and UserManager2 can report it.
        Gigya.getInstance().logout()
        scope.getInstance(AccountRepository::class.java).loginWithPassword(email, "Right-pass1").subscribe()
        assertTrue(waitFor { scope.getInstance(UserManager2::class.java).getAccount() != null })
        scope.installTestModules(object : Module() {
            init {
                bind(SplashTaskTree::class.java).toInstance(object : SplashTaskTree {
                    override val nodes: Set<SplashTaskNode>
                        get() = setOf(SplashTaskNode(scope.getInstance(CompleteAccountTask::class.java), "completeAccount", 19, emptySet()))
                })
            }
        })

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        // The account host opens on the complete-account form in the splash's place.
        fun host() = splash.get().supportFragmentManager.findFragmentById(R.id.content) as? AccountFragment
        assertTrue(waitFor { host() != null })
        assertTrue(waitFor { host()?.view?.findViewById<DateInputLayout>(R.id.textInputLayout_profile_dob) != null })
        val form = host()!!.requireView()
        // GregorianCalendar months count from zero, so 4 is May and the new date is 17 May 1990.
        form.findViewById<DateInputLayout>(R.id.textInputLayout_profile_dob).setDate(GregorianCalendar(1990, 4, 17).time)
        shadowOf(Looper.getMainLooper()).idle()
        // The submit button is found by its label, using findButton below.
        form.findButton(splash.get().getString(R.string.account_profileComplete_action))!!.performClick()

        // The splash runs its tasks again: the account is complete, so it opens the home screen and closes.
        assertTrue(waitFor { splash.get().isFinishing })
        assertTrue(startedScreen(splash.get(), HomeActivity::class.java) != null)
        // The saved account now carries the birth year typed into the form.
        assertEquals(1990, scope.getInstance(UserManager2::class.java).getAccount()?.birthYear)
    }

    /**
     * Searches the view tree depth first in child order and returns the first TextDecorationButton
     * whose text equals the label. Any other view that is not a group yields null.
     */
    private fun View.findButton(text: String): View? = when {
        this is TextDecorationButton && this.text == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findButton(text) }
        else -> null
    }

    @Test
    fun aConsentScreenKeptOpenPastTheSplashStateTimeoutStillLetsTheSplashGoOnOnceAccepted() {
        val (splash, consentScreen) = startSplashOnTheConsentScreen()
        // The consent screen covers the splash, which stops, for longer than its state's five-second timeout.
        splash.pause().stop()
        // The looper's clock moves six seconds forward, one past the five-second timeout.
        shadowOf(Looper.getMainLooper()).idleFor(6, TimeUnit.SECONDS)

        Robolectric.buildActivity(DummyConsentActivity::class.java, consentScreen).setup().get()
            .findViewById<TornadoButton>(R.id.button_acceptAll).performClick()
        // restart() runs onRestart and onStart before resume, as when the splash comes back into
        // view.
        splash.restart().resume()

        // Back on the splash, it still knows it asked for the consent: it goes on to the home screen and closes.
        assertTrue(waitFor { splash.get().isFinishing })
        assertTrue(startedScreen(splash.get(), HomeActivity::class.java) != null)
    }
}
