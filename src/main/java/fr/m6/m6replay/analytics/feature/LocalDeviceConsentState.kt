/*
 * Three states local device consent can take: set, not set or expired.
 */
package fr.m6.m6replay.analytics.feature

enum class LocalDeviceConsentState {
    SET,
    NOT_SET,
    EXPIRED,
}
