package com.obnomex.component.google.services

/**
 * Whether Google Play services can be used on this device; the cast restriction check asks it
 * before looking at the cast context.
 */
interface IsGoogleApiAvailableUseCase {
    operator fun invoke(): Boolean
}
