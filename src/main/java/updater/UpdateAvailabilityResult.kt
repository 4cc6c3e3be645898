package updater

import com.obnomex.feature.updater.`UpdateAvailabilityStatus$Available$Mode` as Mode

/**
 * What an [UpdaterStrategy] found.
 */
sealed class UpdateAvailabilityResult

/** An update of the given [mode]; [appUpdateInfo] is what the strategy needs to start it, if anything. */
class UpdateAvailable(val mode: Mode, val appUpdateInfo: Any? = null) : UpdateAvailabilityResult()

object UpdateNotAvailable : UpdateAvailabilityResult()
