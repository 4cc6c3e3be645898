package com.obnomex.feature.debugmenu.domain

import com.obnomex.component.geoloc.usecase.GetLocalGeolocationUseCase
import com.obnomex.component.profile.ProfileStoreSupplier
import com.obnomex.plugin.advertisingid.domain.AdvertisingIdSupplier
import com.obnomex.plugin.installationid.domain.InstallationIdSupplier
import fr.m6.m6replay.user.UserManager2 as UserManager

import javax.inject.Inject

/**
 * Holds the sources the debug screen reads. It computes nothing itself, so DebugInfoViewModel
 * reads each property directly.
 */
class GetDebugInfoUseCase @Inject constructor(
    val userManager: UserManager,
    val getLocalGeolocation: GetLocalGeolocationUseCase,
    val profileStoreSupplier: ProfileStoreSupplier,
    val advertisingIdSupplier: AdvertisingIdSupplier,
    val installationIdSupplier: InstallationIdSupplier
)
