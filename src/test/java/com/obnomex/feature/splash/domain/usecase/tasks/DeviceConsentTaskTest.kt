/*
 * Builds DeviceConsentTask from a dummy consent state provider over device storage, the
 * DeviceConsentManager object and the default-consent use cases, then runs it once. It checks that
 * the task lets the splash go on and that the consent saved on the device becomes the manager's
 * consent state.
 */
package com.obnomex.feature.splash.domain.usecase.tasks

import androidx.test.core.app.ApplicationProvider
import com.obnomex.feature.consent.device.domain.usecase.FilterDeviceConsentUseCase
import com.obnomex.feature.consent.device.domain.usecase.GetDefaultDeviceConsentUseCase
import com.obnomex.feature.consent.device.domain.usecase.GetSupportedDeviceConsentUseCase
import com.obnomex.feature.consent.device.manager.DeviceConsentManager
import com.obnomex.plugin.consent.dummy.mobile.DummyDeviceConsentStateProvider
import com.obnomex.plugin.consent.dummy.mobile.DummyDeviceConsentStorage
import fr.m6.m6replay.feature.gdpr.model.ConsentDetails
import fr.m6.m6replay.feature.gdpr.model.DeviceConsent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The splash task that hands the consent saved on the device to the app's consent manager. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DeviceConsentTaskTest {

    @Test
    fun savedDeviceConsentReachesTheConsentManagerAndTheSplashGoesOn() {
        // The storage is built on the application context, so the saved consent persists in its
        // own storage.
        val storage = DummyDeviceConsentStorage(ApplicationProvider.getApplicationContext())
        // An explicit consent with value true is saved before the task runs.
        storage.consent = DeviceConsent(value = true, form = ConsentDetails.Form.EXPLICIT)
        val defaults = GetDefaultDeviceConsentUseCase(
            FilterDeviceConsentUseCase(GetSupportedDeviceConsentUseCase(ApplicationProvider.getApplicationContext()))
        )
        // DeviceConsentManager is a Kotlin object, so the state the task writes stays on it for
        // the rest of the process.
        val task = DeviceConsentTask(DummyDeviceConsentStateProvider(storage), DeviceConsentManager, defaults)

        // blockingGet waits for the task's single result.
        val result = task.execute().blockingGet()

        assertEquals(listOf(true, true), listOf(result.succeeded, result.canExecuteChildrenTasks))
        // assertSame requires the very instance that was saved, not an equal copy.
        assertSame(storage.consent, DeviceConsentManager.consentState)
        // With an overall value of true, the AD_TARGETING type also reads as consented.
        assertEquals(true, DeviceConsentManager.consentState.getConsentByTypeOrDefault(ConsentDetails.Type.AD_TARGETING).consent)
    }
}
