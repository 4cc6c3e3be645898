/*
 * Implements AutomaticPairingResourceProvider with an injected Context kept as a public property,
 * which AutomaticPairingViewModel reads strings through.
 */
package com.obnomex.feature.pairing.presentation.mobile.provider

import android.content.Context

import javax.inject.Inject

import com.obnomex.feature.pairing.domain.mobile.provider.AutomaticPairingResourceProvider

class DefaultAutomaticPairingResourceProvider @Inject constructor(val context: Context) :
    AutomaticPairingResourceProvider
