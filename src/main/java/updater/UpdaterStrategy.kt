package updater

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 * One way of finding an update of the app and of leading the user to it.
 */
interface UpdaterStrategy {
    suspend fun checkUpdateAvailability(): UpdateAvailabilityResult

    suspend fun startUpdate(activity: FragmentActivity, fragmentManager: FragmentManager, updateAvailable: UpdateAvailable)
}
