/*
 * Two-valued mode, BYPASS or HANDLE; no behavior is attached here.
 */
package com.obnomex.feature.consent.device

enum class ConsentErrorManagementMode {
    BYPASS,
    HANDLE
}
