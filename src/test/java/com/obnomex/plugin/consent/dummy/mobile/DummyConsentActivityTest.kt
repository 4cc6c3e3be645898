/*
 * Starts the device consent flow bound in the application's scope from a bare activity and checks
 * that it opens DummyConsentActivity. The test then builds that screen from the started intent,
 * checks the labels of its two buttons, and clicks "accept all". Afterwards every consent detail
 * in the screen's storage must be accepted, and the screen must be finishing. The Bag adapter
 * registry is cleared after the test.
 */
package com.obnomex.plugin.consent.dummy.mobile

import androidx.appcompat.app.AppCompatActivity
import app.resources4.BaseApplication
import com.obnomex.feature.consent.device.ConsentErrorManagementMode
import com.obnomex.feature.consent.device.DeviceConsentFlow
import com.obnomex.feature.consent.device.EntryScreenHint
import fr.m6.tornado.atoms.TornadoButton
import hu.welnovik.android.rtlmost.Application
import hu.welnovik.android.rtlmost.R
import layout.moshi.BagJsonAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The device-consent flow the program binds opens the consent screen, whose buttons store the answer. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DummyConsentActivityTest {

    @After
    fun forgetTheBagTypes() = BagJsonAdapter.registry.clear()

    @Test
    fun acceptingEverythingOnTheConsentScreenStoresAnAcceptedConsent() {
        // A plain activity serves as the caller whose started intents are inspected.
        val caller = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        BaseApplication.getInstance().scope.getInstance(DeviceConsentFlow::class.java)
            .start(caller, ConsentErrorManagementMode.HANDLE, EntryScreenHint.MUST_SHOW_MAIN)
        // The intent the flow started from the caller.
        val started = shadowOf(caller).nextStartedActivity
        assertEquals(DummyConsentActivity::class.java.name, started.component?.className)

        // Built from that intent so that the screen sees the same extras the flow passed.
        val screen = Robolectric.buildActivity(DummyConsentActivity::class.java, started).setup().get()
        // Each button names its answer.
        assertEquals(listOf(R.string.dummyConsent_acceptAll_action, R.string.dummyConsent_rejectAll_action).map { screen.getString(it) },
            listOf(R.id.button_acceptAll, R.id.button_rejectAll).map { screen.findViewById<TornadoButton>(it).text.toString() })
        screen.findViewById<TornadoButton>(R.id.button_acceptAll).performClick()

        // The storage reached through the screen must show every detail consented, not only one
        // type.
        assertTrue(screen.deviceConsentStorage.consent.consentDetails.all { it.consent })
        assertTrue(screen.isFinishing)
    }
}
