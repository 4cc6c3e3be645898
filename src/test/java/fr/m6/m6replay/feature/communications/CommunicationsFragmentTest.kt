/*
 * Runs the communications screen end to end against the Gigya SDK. The test pushes the app config,
 * registers a new account with the newsletter flag set, and signs out. It then signs in through
 * the app's AccountRepository, shows the fragment and waits for its switches. Clicking the first
 * switch must change the stored account data, which the test polls until the flag reads false.
 * These steps depend on each other's order: the config comes before sign-in, and sign-in comes
 * before the fragment is shown.
 */
package fr.m6.m6replay.feature.communications

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.FragmentActivity
import account2.AccountRepository
import app.config.sources.ConfigStateListener
import app.resources4.BaseApplication
import com.gigya.android.sdk.Gigya
import com.gigya.android.sdk.GigyaCallback
import com.gigya.android.sdk.GigyaLoginCallback
import com.gigya.android.sdk.account.models.GigyaAccount
import com.gigya.android.sdk.api.GigyaApiResponse
import com.gigya.android.sdk.network.GigyaError
import com.obnomex.tornado.molecule.ExtendedSwitch
import hu.welnovik.android.rtlmost.Application
import hu.welnovik.android.rtlmost.R
import layout.moshi.BagJsonAdapter
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.awaitUntil

/** The newsletter and notification settings of a signed-in account. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommunicationsFragmentTest {

    /**
     * BagJsonAdapter.registry is static. Clearing it after each test keeps one test's
     * registrations out of the next.
     */
    @After
    fun forgetTheBagTypes() = BagJsonAdapter.registry.clear()

    /**
     * Walks the view tree depth-first. An ExtendedSwitch is returned as it is, without looking
     * inside it, so its inner SwitchCompat is never listed separately.
     */
    private fun View.switches(): List<ExtendedSwitch> = when (this) {
        is ExtendedSwitch -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).switches() }
        else -> emptyList()
    }

    /** The account's data as the sign-in service holds it. */
    private fun storedData(): JSONObject {
        // The callback fills this variable. The variable is read right after send, and data!!
        // throws if the callback has not run by then.
        var data: JSONObject? = null
        Gigya.getInstance().send("accounts.getAccountInfo", null, 0, GigyaApiResponse::class.java, object : GigyaCallback<GigyaApiResponse>() {
            override fun onSuccess(obj: GigyaApiResponse) { data = JSONObject(obj.asJson()).getJSONObject("data") }
            // Turns an SDK error into a test failure instead of leaving data null.
            override fun onError(error: GigyaError) = throw AssertionError(error.localizedMessage)
        })
        return data!!
    }

    @Test
    fun theNewsletterSwitchShowsTheAccountsChoiceAndSavesItsChange() {
        val app = BaseApplication.getInstance()
        // The app takes its server addresses from this config. They point at localhost here, and
        // the reload time is given as a string like the other values.
        app.scope.getInstance(ConfigStateListener::class.java).onConfigStateChanged(
            mapOf("applaunchReloadTime" to "3600", "devicesBaseUrl" to "http://localhost/", "accountDataProcessingUrl" to "http://localhost/data"), emptySet())
        // The same key is used to seed the account and to read it back at the end.
        val path = app.getString(R.string.newsletter_value_path)
        // nanoTime makes the address unique on each run, so registration does not hit an existing
        // account.
        val email = "newsletter${System.nanoTime()}@example.com"
        // Seeds data[path] = true, so the switch should first appear checked.
        Gigya.getInstance().register(email, "Right-pass1", mapOf("data" to mapOf(path to true)), object : GigyaLoginCallback<GigyaAccount>() {
            override fun onSuccess(obj: GigyaAccount) = Unit
            override fun onError(error: GigyaError) = throw AssertionError(error.localizedMessage)
        })
        // Signs out so that the sign-in below starts without a session.
        Gigya.getInstance().logout()
        var signedIn = false
        // Errors are rethrown, and success only sets a flag that awaitUntil polls.
        app.scope.getInstance(AccountRepository::class.java).loginWithPassword(email, "Right-pass1").subscribe({ signedIn = true }, { throw it })
        awaitUntil { signedIn }

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, CommunicationsFragment.newInstance(false, false)).commitNow()
        val root = activity.findViewById<View>(android.R.id.content)
        // The switches appear only after the screen has loaded its data, so their presence is
        // polled.
        awaitUntil { root.switches().isNotEmpty() }
        // The newsletter switch is taken to be the first ExtendedSwitch in view order.
        val newsletter = root.switches().first()
        val switch = newsletter.findViewById<SwitchCompat>(R.id.switch_extendedSwitch)
        // Checked because the account was registered with the flag true.
        assertTrue(switch.isChecked)

        switch.performClick()
        // optBoolean defaults to true, so a missing key keeps the wait going instead of passing.
        awaitUntil { !storedData().optBoolean(path, true) }
        // get fails on a missing key, so this confirms that the key exists and holds false.
        assertEquals(false, storedData().get(path))
    }
}
