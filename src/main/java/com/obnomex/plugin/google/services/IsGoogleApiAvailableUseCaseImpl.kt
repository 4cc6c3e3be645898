/*
 * Implements IsGoogleApiAvailableUseCase by holding an injected GoogleApiAvailabilityManager,
 * adding no members of its own.
 */
package com.obnomex.plugin.google.services

import fr.m6.m6replay.manager.GoogleApiAvailabilityManager
import com.obnomex.component.google.services.IsGoogleApiAvailableUseCase

import javax.inject.Inject

class IsGoogleApiAvailableUseCaseImpl @Inject constructor(
    private val googleApiAvailabilityManager: GoogleApiAvailabilityManager
) : IsGoogleApiAvailableUseCase
