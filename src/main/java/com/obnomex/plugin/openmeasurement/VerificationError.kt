/*
 * Lists verification errors, each with a fixed integer code, 1 to 3.
 */
package com.obnomex.plugin.openmeasurement

internal enum class VerificationError(val code: Int) {
    VERIFICATION_RESOURCE_REJECTED(1),
    VERIFICATION_NOT_SUPPORTED(2),
    ERROR_RESOURCE_LOAD(3)
}
