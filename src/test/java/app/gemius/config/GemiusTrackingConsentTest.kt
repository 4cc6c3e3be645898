/*
 * Checks that the audience-measurement SDK's user-tracking switch follows the answer given on the
 * consent screen. The answer helper starts the app's device consent flow from a plain activity,
 * builds the consent activity from the intent that flow started, and clicks one of its buttons.
 * The test reads Config.isUserTrackingEnabled after an accept-all answer and then after a
 * reject-all answer, in that order, so the second read shows the change. The bag-type registry is
 * emptied after the test.
 */
package app.gemius.config

import androidx.appcompat.app.AppCompatActivity
import app.resources4.BaseApplication
import com.gemius.sdk.Config
import com.obnomex.feature.consent.device.ConsentErrorManagementMode
import com.obnomex.feature.consent.device.DeviceConsentFlow
import com.obnomex.feature.consent.device.EntryScreenHint
import com.obnomex.plugin.consent.dummy.mobile.DummyConsentActivity
import fr.m6.tornado.atoms.TornadoButton
import hu.welnovik.android.rtlmost.Application
import hu.welnovik.android.rtlmost.R
import layout.moshi.BagJsonAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config as RobolectricConfig

/** The audience measurement follows the analytics consent answered on the consent screen. */
@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(application = Application::class)
class GemiusTrackingConsentTest {

    /**
     * Empties the process-wide BagJsonAdapter registry after the test, so entries from this run do
     * not carry into the next one.
     */
    @After
    fun forgetTheBagTypes() = BagJsonAdapter.registry.clear()

    /**
     * The flow must be started before the consent activity is built, because that activity is
     * built from the caller's next started intent, taken from its shadow. The helper returns Unit.
     */
    private fun answer(button: Int) {
        val caller = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        BaseApplication.getInstance().scope.getInstance(DeviceConsentFlow::class.java)
            .start(caller, ConsentErrorManagementMode.HANDLE, EntryScreenHint.MUST_SHOW_MAIN)
        Robolectric.buildActivity(DummyConsentActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
            .findViewById<TornadoButton>(button).performClick()
    }

    @Test
    fun theUserTrackingIsOnOnceAcceptedAndOffOnceRefused() {
        // let only orders the steps: the answer's click runs first, then the flag is read, and the
        // Unit from answer is discarded.
        val accepted = answer(R.id.button_acceptAll).let { Config.isUserTrackingEnabled() }
        val refused = answer(R.id.button_rejectAll).let { Config.isUserTrackingEnabled() }
        assertEquals(listOf(true, false), listOf(accepted, refused))
    }
}
