package com.obnomex.feature.consent.device.domain.model

/**
 * The error a device consent update fails with when some of its consents are still not set.
 */
class DeviceConsentPartiallyUnsetException : Exception()
