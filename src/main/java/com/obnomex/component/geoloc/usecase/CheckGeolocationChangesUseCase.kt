/*
 * Receives the shared GeolocationCache through its injected constructor.
 */
package com.obnomex.component.geoloc.usecase

import com.obnomex.component.geoloc.api.GeolocationCache

import javax.inject.Inject

class CheckGeolocationChangesUseCase @Inject constructor(
    geolocationCache: GeolocationCache
)
