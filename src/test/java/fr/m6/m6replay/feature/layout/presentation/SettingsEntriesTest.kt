/*
 * Opens settings entries through the app's DestinationFactory in a bare AppCompatActivity, then
 * checks the views they show, the values stored, or the intents they start. Before each test,
 * config is pushed with server URLs, a FAQ page and a mail receiver. After each test, the shared
 * bag registry is cleared. signIn replaces the user manager in the app scope with a fake. Each
 * open() builds a new activity.
 */
package fr.m6.m6replay.feature.layout.presentation

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import app.config.sources.ConfigStateListener
import app.layout3.DestinationFactory
import app.layout3.DialogFragmentDestination
import app.layout3.FragmentDestination
import app.layout3.UriDestination
import com.obnomex.component.layout.model.navigation.NavigationEntry
import com.obnomex.component.layout.model.navigation.NavigationGroup
import com.squareup.moshi.Moshi
import fr.m6.m6replay.feature.layout.api.LayoutServer
import fr.m6.m6replay.feature.layout.api.addLayoutAdapters
import layout.SaveNavigationFunction
import app.resources4.BaseApplication
import app.ui2.AppSettings
import com.obnomex.component.layout.model.Target
import com.obnomex.component.navigation.domain.LoadedAppDestination
import com.obnomex.component.urilauncher.mobile.WebViewActivity
import com.obnomex.feature.player.domain.settings.usecase.IsLimitWidevineToL3UseCase
import com.urbanairship.UAirship
import entrylist.NavigationEntryListResourceManager
import fr.m6.m6replay.deeplink.UriLauncher
import fr.m6.m6replay.media.item.ReplayLayoutMediaItemTest
import fr.m6.m6replay.push.domain.repository.PushNotificationPreferencesRepository
import fr.m6.m6replay.user.User
import fr.m6.m6replay.user.UserManager2
import hu.welnovik.android.rtlmost.Application
import hu.welnovik.android.rtlmost.R
import layout.moshi.BagJsonAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.fake
import toothpick.config.Module
import java.util.concurrent.TimeUnit

/** The settings entries that open a screen of their own, as the bound destination factory opens them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ReplayLayoutMediaItemTest.SoftwareWidevine::class])
class SettingsEntriesTest {

    /**
     * Read again on every access from the application instance.
     */
    private val scope get() = BaseApplication.getInstance().scope
    /**
     * Set by open(), so any use of activity must come after it.
     */
    private lateinit var activity: AppCompatActivity

    @Before
    fun theConfigIsLoaded() {
        // Every server at this machine (none answers: no entry here needs one).
        val servers = listOf("account", "bundle", "devices", "image", "layout", "premium", "users").associate { "${it}BaseUrl" to "http://localhost/$it/" }
        // The FAQ URL and the mail receiver are what the help and mail tests check.
        scope.getInstance(ConfigStateListener::class.java).onConfigStateChanged(servers + mapOf("applaunchReloadTime" to "3600", "playerCronetEngineOn" to "0",
            "webviewFAQUrl" to "https://help.example.com/faq", "appRatingMailReceiver" to "feedback@example.com"), emptySet())
    }

    @After
    fun forgetTheBagTypes() = BagJsonAdapter.registry.clear()

    private fun all(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Moves the main looper forward one second.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)

    /** Opens the entry's target as the app's screens do, and returns the views it shows. */
    private fun open(target: Target.App): List<View> {
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val destination = scope.getInstance(DestinationFactory::class.java).createDestination(activity, LoadedAppDestination(target, null, null), false, false)
        // A fragment is added to the content view, a dialog fragment is shown under its tag, and a
        // URI goes through UriLauncher. Any other destination shows nothing.
        when (destination) {
            is FragmentDestination -> activity.supportFragmentManager.beginTransaction().add(android.R.id.content, destination.fragment).commitNow()
            is DialogFragmentDestination -> destination.fragment.show(activity.supportFragmentManager, destination.tag)
            is UriDestination -> scope.getInstance(UriLauncher::class.java).launchUri(activity, destination.uri, false)
            else -> {}
        }
        idle()
        // When a dialog fragment is showing, its window's views are returned instead of the
        // activity's.
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull()?.dialog
        return all(dialog?.window?.decorView ?: activity.window.decorView)
    }

    @Test
    fun theSettingsListsFooterNamesTheAppsVersion() =
        assertEquals("5.45.4 (1)", scope.getInstance(NavigationEntryListResourceManager::class.java).settingsVersionText)

    @Test
    fun theDeviceSettingsLimitWidevineToL3() {
        // The first switch on the device settings screen is the Widevine L3 limit.
        val limit = open(Target.App.DeviceSettings("main")).filterIsInstance<CompoundButton>().first()
        assertEquals(activity.getString(R.string.deviceSettings_limitWidevineL3_title), limit.text.toString())
        limit.performClick()
        // One click turns the limit on in the use case.
        assertTrue(scope.getInstance(IsLimitWidevineToL3UseCase::class.java).isLimitWidevineToL3())
    }

    @Test
    fun theDownloadNetworkSwitchShowsOnceTheLoadedNavigationHasTheDownloadsEntry() {
        val downloads = NavigationEntry("downloads", "Downloads", null, null, Target.App.Downloads("main"), null, emptyList())
        // Saves a navigation that has a downloads entry before device settings is opened.
        SaveNavigationFunction(scope.getInstance(LayoutServer::class.java), "main")(listOf(NavigationGroup("tabs", listOf(downloads))))
        val network = open(Target.App.DeviceSettings("main")).first { it.id == R.id.switch_deviceSettings_downloadNetwork }
        // The network switch is visible only because that entry was saved.
        assertEquals(View.VISIBLE, network.visibility)
    }

    private fun signIn() {
        // The fake user answers getId with "u1" and every other call with null.
        val user = fake<User> { if (it == "getId") "u1" else null }
        // Binds UserManager2 to a fake that reports a connected account holding the fake user.
        scope.installTestModules(object : Module() {
            init { bind(UserManager2::class.java).toInstance(fake<UserManager2> { if (it == "isConnected") true else if (it == "getAccount") user else null }) }
        })
    }

    @Test
    fun theLayoutsPushEntryOpensItsSwitchOffOnAFirstStart() {
        signIn()
        val json = """{"type":"app","value_app":{"section":"main","reference":"account_push_notification"}}"""
        // The target is parsed from JSON to check that this reference maps to the push entry.
        val target = Moshi.Builder().addLayoutAdapters().build().adapter(Target::class.java).fromJson(json) as Target.App
        val push = open(target).filterIsInstance<CompoundButton>().single()
        // As the app's push setting and the push solution: off until the user turns it on.
        assertEquals(false, push.isChecked)
    }

    @Test
    fun aSignedInUserTurnsPushNotificationsOff() {
        signIn()
        // Push is turned on first, so the switch starts checked and one click turns it off.
        AppSettings.setPushNotificationEnabled(BaseApplication.getInstance(), true)
        val push = open(Target.App.AccountPushNotificationManagement("main")).filterIsInstance<CompoundButton>().single()
        assertTrue(push.isChecked)
        push.performClick()
        idle()
        // The repository reads back off after the looper has run.
        assertEquals(false, scope.getInstance(PushNotificationPreferencesRepository::class.java).isPushEnabled().blockingGet())
        // The push solution no longer shows notifications.
        assertEquals(false, UAirship.shared().pushManager.userNotificationsEnabled)
    }

    /** Writes the message, sends it, and returns the mail handed to the chooser; the mail app's return shows the thanks page. */
    private fun mail(target: Target.App, message: String): Intent {
        // Fills the only text field, taps the first shown button, answers the started activity
        // with RESULT_OK, then checks that the form's field is hidden.
        val views = open(target)
        views.filterIsInstance<EditText>().single().setText(message)
        views.filterIsInstance<Button>().first { it.isShown }.performClick()
        idle()
        val started = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null)
        idle()
        // The thanks page has taken the form's place.
        assertEquals(false, views.filterIsInstance<EditText>().single().isShown)
        // The started intent is a chooser that carries the mail as EXTRA_INTENT; !! fails the test
        // when it is missing.
        return started.intent.getParcelableExtra(Intent.EXTRA_INTENT)!!
    }

    @Test
    fun aFeatureSuggestionIsMailed() {
        val mail = mail(Target.App.FeatureSuggestion("main"), "More cooking shows")
        // EXTRA_EMAIL is accepted whether it was stored as a list or as an array, and must hold
        // only the configured receiver.
        assertEquals(listOf("feedback@example.com"), mail.getStringArrayListExtra(Intent.EXTRA_EMAIL) ?: mail.getStringArrayExtra(Intent.EXTRA_EMAIL)?.toList())
        assertTrue(mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().contains("More cooking shows"))
    }

    @Test
    fun anIssueReportIsMailed() {
        val mail = mail(Target.App.QuadeRo("main"), "The player stops")
        assertTrue(mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().contains("The player stops"))
    }

    @Test
    fun theHelpEntryOpensItsPageInTheAppWebView() {
        open(Target.App.AccountHelp("main"))
        // The help entry starts WebViewActivity with the configured FAQ URL in its extras.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, started.component?.className)
        assertTrue(started.extras.toString().contains("https://help.example.com/faq"))
    }
}
