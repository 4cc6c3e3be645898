/*
 * Checks Google Play Services availability through GoogleApiAvailability, shows its error dialog
 * and reports whether an error is user-resolvable. As a process-wide singleton, it also exposes
 * completeSubject, which completes once any availability check returns SUCCESS, so other code can
 * wait for Play Services.
 */
package app.policy

import android.app.Activity
import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import io.reactivex.subjects.CompletableSubject

internal object PlayServicesCheckerImpl : PlayServicesChecker {

    val completeSubject: CompletableSubject = CompletableSubject.create()

    override fun getAvailabilityStatus(context: Context): Int {
        val value = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
        if (value == ConnectionResult.SUCCESS) {
            // A CompletableSubject ignores onComplete after its first completion, so repeated
            // successful checks change nothing.
            completeSubject.onComplete()
        }
        return value
    }

    override fun showErrorDialog(activity: Activity, resultCode: Int, restartPlayer: (Any?) -> Unit) {
        GoogleApiAvailability.getInstance().showErrorDialogFragment(
                activity,
                resultCode,
                42,
                CancelCallbackListener(restartPlayer))
    }

    override fun isUserResolvableError(resultCode: Int): Boolean {
        return GoogleApiAvailability.getInstance().isUserResolvableError(resultCode)
    }

}
