package com.obnomex.component.navigation.domain

import android.os.Parcelable

/**
 * Where a navigation request leads. Sealed, so that an AndroidDestinationFactory's when over
 * it must handle every subtype; each subtype parcels itself.
 */
sealed class Destination : Parcelable

/** A destination that plays a media in the player. */
sealed class PlayerDestination : Destination()

/** A destination outside the app (a system settings screen). */
sealed class ExternalDestination : Destination()
