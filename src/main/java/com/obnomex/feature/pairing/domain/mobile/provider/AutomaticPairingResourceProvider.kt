package com.obnomex.feature.pairing.domain.mobile.provider

/**
 * Implemented by DefaultAutomaticPairingResourceProvider, whose context AutomaticPairingViewModel
 * reads after a cast. Its callers call no member of it.
 */
interface AutomaticPairingResourceProvider
