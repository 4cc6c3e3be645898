/*
 * Lists the three modes an available update carries. The check and throttling use cases branch on
 * them.
 */
package com.obnomex.feature.updater

enum class `UpdateAvailabilityStatus$Available$Mode` {
    Mandatory,
    Optional,
    Blocking
}
