package com.obnomex.feature.debugmenu.presentation

import android.os.Build

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.obnomex.feature.debugmenu.domain.GetDebugInfoUseCase
import com.obnomex.plugin.advertisingid.domain.AdvertisingIdStore
import com.obnomex.plugin.advertisingid.domain.UnknownAdvertisingId
import com.obnomex.plugin.installationid.domain.InstallationIdStore

import debuginfo.DebugInfo
import debugstate.DebugInfoState

import fr.m6.m6replay.user.GigyaUserManager

import javax.inject.Inject

/**
 * A snapshot of debug identifiers, built once in init when the view model is constructed.
 */
class DebugInfoViewModel @Inject constructor(
    getDebugInfo: GetDebugInfoUseCase
) : ViewModel() {

    val state = MutableLiveData<DebugInfoState?>()

    init {
        // This may be null, so country, city and region then all become null.
        val geoLocInfo = getDebugInfo.getLocalGeolocation()
        // The casts need the GigyaUserManager, AdvertisingIdStore and InstallationIdStore
        // bindings, or they throw ClassCastException. An empty profileId becomes null. Missing
        // advertising or installation ids fall back to placeholders.
        state.value = DebugInfoState(
            debugInfo = DebugInfo(
                userId = (getDebugInfo.userManager as GigyaUserManager).getUser()?.userId,
                advertisingId = ((getDebugInfo.advertisingIdSupplier as AdvertisingIdStore).advertisingId
                    ?: UnknownAdvertisingId).id,
                installationId = (getDebugInfo.installationIdSupplier as InstallationIdStore).installationId
                    ?: "UNKNOWN",
                profileMoverUserId = getDebugInfo.profileStoreSupplier.profileId
                    .takeIf { it.isNotEmpty() },
                countryCode = geoLocInfo?.country,
                cityName = geoLocInfo?.city,
                regionName = geoLocInfo?.region,
                deviceName = Build.BRAND + " " + Build.MODEL,
            )
        )
    }
}
