/*
 * Checks that a device consent answered on DummyConsentActivity is read back by the splash's
 * consent task at the next start. The first test starts the device consent flow from a bare
 * activity and accepts everything on the screen it opens. The second seeds an accepted consent,
 * opens the settings' consent entry through the layouts' destination factory, and rejects
 * everything. Each test then builds a fresh DeviceConsentTask over a new storage object to read
 * the consent as a new start would. The second test also checks DeviceConsentManager's state
 * straight away. The Bag adapter registry is cleared after each test.
 */
package com.obnomex.plugin.consent.dummy.mobile

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import app.layout3.ActivityDestination
import app.layout3.DestinationFactory
import app.resources4.BaseApplication
import com.obnomex.component.layout.model.Target
import com.obnomex.component.navigation.domain.AppDestination
import com.obnomex.feature.consent.device.ConsentErrorManagementMode
import com.obnomex.feature.consent.device.DeviceConsentFlow
import com.obnomex.feature.consent.device.EntryScreenHint
import com.obnomex.feature.consent.device.manager.DeviceConsentManager
import com.obnomex.feature.splash.domain.usecase.tasks.DeviceConsentTask
import com.obnomex.feature.consent.device.domain.usecase.GetDefaultDeviceConsentUseCase
import fr.m6.m6replay.feature.gdpr.model.ConsentDetails
import fr.m6.m6replay.feature.gdpr.model.DeviceConsent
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
import org.robolectric.annotation.Config

/** The device consent answered on the consent screen is kept on the device: the next start reads it back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeviceConsentKeptTest {

    /**
     * The registry lives on BagJsonAdapter rather than on a test instance, so it is cleared to
     * keep one test's entries out of the next.
     */
    @After
    fun forgetTheBagTypes() = BagJsonAdapter.registry.clear()

    private val context: Context get() = ApplicationProvider.getApplicationContext()

    // The consent that a new process (the next start) reads through the splash's consent task.
    private fun consentReadAtTheNextStart(): Pair<Boolean, DeviceConsent> {
        // Storage and state provider are created here rather than taken from the scope, so the
        // answer has to come from what the storage keeps for the context and not from an object
        // the earlier steps held.
        val scope = BaseApplication.getInstance().scope
        val task = DeviceConsentTask(DummyDeviceConsentStateProvider(DummyDeviceConsentStorage(context)), DeviceConsentManager,
            scope.getInstance(GetDefaultDeviceConsentUseCase::class.java))
        // Gives whether the task lets the following splash tasks run, paired with the manager's
        // consent state after the task has run.
        return task.execute().blockingGet().canExecuteChildrenTasks to DeviceConsentManager.consentState
    }

    /**
     * Creates, starts and resumes the consent screen from the intent that opened it, then clicks
     * the given button.
     */
    private fun answer(started: android.content.Intent, button: Int) =
        Robolectric.buildActivity(DummyConsentActivity::class.java, started).setup().get()
            .findViewById<TornadoButton>(button).performClick()

    @Test
    fun theConsentAcceptedAtTheSplashIsReadAtTheNextStartWhichGoesOn() {
        // A plain activity stands in for the splash, as the caller of the flow.
        val splash = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        BaseApplication.getInstance().scope.getInstance(DeviceConsentFlow::class.java)
            .start(splash, ConsentErrorManagementMode.HANDLE, EntryScreenHint.MUST_SHOW_MAIN)
        // The flow's started intent is the one that opens the consent screen.
        answer(shadowOf(splash).nextStartedActivity, R.id.button_acceptAll)

        val (goesOn, consent) = consentReadAtTheNextStart()
        val adTargeting = consent.getConsentByTypeOrDefault(ConsentDetails.Type.AD_TARGETING)
        // Expected: the start goes on, and ad targeting is consented with the explicit form.
        assertEquals(listOf(true, true, ConsentDetails.Form.EXPLICIT), listOf(goesOn, adTargeting.consent, adTargeting.form))
    }

    @Test
    fun theConsentEntryOfTheSettingsChangesTheKeptConsent() {
        // Storage and manager both begin with an accepted explicit consent, so the reject below is
        // a change that both must show.
        BaseApplication.getInstance().scope.getInstance(DummyDeviceConsentStorage::class.java).consent =
            DeviceConsent(true, ConsentDetails.Form.EXPLICIT)
        DeviceConsentManager.updateConsent(DeviceConsent(true, ConsentDetails.Form.EXPLICIT))
        // The settings' consent entry, as the layouts' destination factory opens it.
        val destination = BaseApplication.getInstance().scope.getInstance(DestinationFactory::class.java)
            .createDestination(context, AppDestination(Target.App.DeviceConsentManagement("settings"), null, null), false, false)
        // The cast holds only if the factory opens this target as an activity.
        val intent = (destination as ActivityDestination).intent
        // The entry activity is created from the class named in the intent's component.
        val entry = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()
        // On creation the entry has already started the consent screen; the next assertion checks
        // which screen it is.
        val started = shadowOf(entry).nextStartedActivity
        assertEquals(DummyConsentActivity::class.java.name, started.component?.className)
        answer(started, R.id.button_rejectAll)
        // The entry closed behind the consent screen; ads and analytics read the new answer at once.
        val held = DeviceConsentManager.consentState.getConsentByTypeOrDefault(ConsentDetails.Type.AD_TARGETING)
        // Expected: the entry is finishing, and the manager already holds ad targeting as refused
        // with the explicit form.
        assertEquals(listOf(true, false, ConsentDetails.Form.EXPLICIT), listOf(entry.isFinishing, held.consent, held.form))

        val (goesOn, consent) = consentReadAtTheNextStart()
        val adTargeting = consent.getConsentByTypeOrDefault(ConsentDetails.Type.AD_TARGETING)
        // The next start reads the same refusal and still goes on.
        assertEquals(listOf(true, false, ConsentDetails.Form.EXPLICIT), listOf(goesOn, adTargeting.consent, adTargeting.form))
    }
}
