package com.obnomex.feature.updater

/**
 * Whether an updater strategy found an update; [Available] tells how pressing it is.
 */
sealed class UpdateAvailabilityStatus {
    class Available(val mode: `UpdateAvailabilityStatus$Available$Mode`) : UpdateAvailabilityStatus()
}
