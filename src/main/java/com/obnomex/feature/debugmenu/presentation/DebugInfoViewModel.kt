package com.obnomex.feature.debugmenu.presentation

import android.os.Build

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.obnomex.feature.debugmenu.domain.GetDebugInfoUseCase
import advertising.AdvertisingIdState

import debuginfo.DebugInfo
import debugstate.DebugInfoState

import javax.inject.Inject

/**
 * A snapshot of debug identifiers, built once in init when the view model is constructed.
 */
class DebugInfoViewModel @Inject constructor(
    getDebugInfo: GetDebugInfoUseCase
) : ViewModel() {

    val state = MutableLiveData<DebugInfoState?>()

    init {
        // This may be null, so the country then becomes null.
        val geoLocInfo = getDebugInfo.getLocalGeolocation.execute()
        // An empty profileId becomes null. A missing advertising id stays null; a missing
        // installation id reads "UNKNOWN".
        state.value = DebugInfoState(
            debugInfo = DebugInfo(
                userId = getDebugInfo.userManager.getAccount()?.id,
                advertisingId = (getDebugInfo.advertisingIdSupplier.read() as? AdvertisingIdState.Available)?.id,
                installationId = getDebugInfo.installationIdSupplier.fetchInstallationId(),
                profileMoverUserId = getDebugInfo.profileStoreSupplier.value
                    .takeIf { it.isNotEmpty() },
                countryCode = geoLocInfo?.countryCode,
                deviceName = Build.BRAND + " " + Build.MODEL,
            )
        )
    }
}
