package app.policy

import android.app.Activity
import android.content.Context

/**
 * Availability status, the error dialog and resolvability. In PlayServicesCheckerImpl, all three
 * are backed by GoogleApiAvailability, and a status from one can be passed to the others.
 */
interface PlayServicesChecker {

    /**
     * Returns the Play Services availability status.
     * @param context The Context used for the check.
     * @return A non-negative int used by [GoogleApiAvailability]
     */
    fun getAvailabilityStatus(context: Context): Int

    /**
     * Displays the Play Services Error Dialog.
     * @param activity The Activity in which the dialog will be shown.
     * @param resultCode The result code obtained from [getAvailabilityStatus].
     * @param restartPlayer Called with the user Cancel action.
     */
    fun showErrorDialog(activity: Activity, resultCode: Int, restartPlayer: (Any?) -> Unit)

    /**
     * Verifies if an error result code is related to a Play Services error that could be resolved by the user.
     *
     * @param resultCode The result code obtained from [getAvailabilityStatus].
     * @return `true` if the error could be resolved, `false` otherwise.
     */
    fun isUserResolvableError(resultCode: Int): Boolean

}
