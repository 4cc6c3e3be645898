/*
 * Writes the device consent's already-updated flag through one use case and reads it back through
 * another, both taken from the application's Toothpick scope. The check passes only if both
 * repositories keep the flag in the same place.
 */
package com.obnomex.feature.consent.device.data

import app.resources4.BaseApplication
import com.obnomex.feature.consent.device.domain.usecase.IsDeviceConsentAlreadyUpdatedUseCase
import com.obnomex.feature.consent.device.domain.usecase.UpdateDeviceConsentAlreadyUpdatedUseCase
import hu.welnovik.android.rtlmost.Application
import kotlinx.coroutines.runBlocking
import layout.moshi.BagJsonAdapter
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The device consent's already-updated flag, kept by one use case's repository, is read by another's. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DefaultDeviceConsentUpdatedPreferencesRepositoryTest {

    @After
    fun forgetTheBagTypes() = BagJsonAdapter.registry.clear()

    @Test
    fun theFlagKeptThroughOneRepositoryIsReadThroughAnother() = runBlocking {
        val scope = BaseApplication.getInstance().scope
        scope.getInstance(UpdateDeviceConsentAlreadyUpdatedUseCase::class.java).invoke()
        assertTrue(scope.getInstance(IsDeviceConsentAlreadyUpdatedUseCase::class.java).invoke())
    }
}
