/*
 * Two reasons a remote device consent update can carry: startup sync or user action.
 */
package fr.m6.m6replay.analytics.feature

enum class DeviceConsentRemoteUpdateReason {
    STARTUP_SYNC,
    USER_ACTION,
}
