package com.obnomex.plugin.consent.dummy.mobile

import androidx.work.impl.utils.a_2
import consent.DeviceConsent
import deviceconsent.DeviceConsentStateProvider
import ej0.x_2
import javax.inject.Inject
import sj0.a0_2
import sj0.y_2

internal class DummyDeviceConsentStateProvider @Inject constructor(
    private val deviceConsentStorage: DummyDeviceConsentStorage
) : DeviceConsentStateProvider<DeviceConsent>() {

    /**
     * The storage is read on each call, not cached here.
     */
    override fun getState(): a0_2 {
        return x_2.d(deviceConsentStorage.consent)
    }

    override fun getSolutionState(
        solutionConsent: DeviceConsent
    ): a0_2 {
        // The solution consent is passed through as given, whatever is stored.
        return x_2.d(solutionConsent)
    }

    override fun fromDeviceConsent(deviceConsent: DeviceConsent): y_2 {
        return y_2(a_2(deviceConsent, 23))
    }
}
