/*
 * Groups the sources the debug menu reads into one injectable holder.
 */
package com.obnomex.feature.debugmenu.domain

import advertising.AdvertisingIdReader
import fr.m6.m6replay.feature.geolocation.usecase.GetLocalGeolocationUseCase
import navigation.ValueSource
import com.obnomex.plugin.installationid.domain.InstallationIdSupplier
import fr.m6.m6replay.user.UserManager2 as UserManager

import javax.inject.Inject

/**
 * Holds no logic, so each value is fetched only when a caller reads a property and calls it.
 */
class GetDebugInfoUseCase @Inject constructor(
    val userManager: UserManager,
    val getLocalGeolocation: GetLocalGeolocationUseCase,
    val profileStoreSupplier: ValueSource,
    val advertisingIdSupplier: AdvertisingIdReader,
    val installationIdSupplier: InstallationIdSupplier
)
