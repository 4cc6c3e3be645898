/*
 * Wraps GoogleApiAvailability behind GoogleApiAvailabilityManager as one shared object that checks
 * Play services status, classifies error codes and shows the platform error dialog. A status check
 * also signals through a shared CompletableSubject, so anything subscribed to it proceeds only
 * once some caller's check returns SUCCESS.
 */
package fr.m6.m6replay.manager

import android.app.Activity
import android.content.Context
import android.content.DialogInterface

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GoogleApiAvailabilityLight

import io.reactivex.subjects.CompletableSubject

object GoogleApiAvailabilityManagerImpl : GoogleApiAvailabilityManager {
    // Completes once Google Play services have been found available
    val completableSubject: CompletableSubject = CompletableSubject.create()

    override fun getGoogleAvailabilityStatus(context: Context): Int {
        val googleApiAvailabilityStatus = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context, GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE)
        // Completing an already completed subject has no effect, so repeated successful checks are
        // fine, while any other status leaves the subject pending rather than failing it.
        if (googleApiAvailabilityStatus == ConnectionResult.SUCCESS) {
            completableSubject.onComplete()
        }

        return googleApiAvailabilityStatus
    }

    override fun isUserResolvableError(errorCode: Int): Boolean {
        return GoogleApiAvailability.getInstance().isUserResolvableError(errorCode)
    }

    /**
     * The optional callback is wrapped in a cancel listener, so it runs only when the dialog is
     * cancelled; a null callback makes cancelling do nothing.
     */
    override fun showErrorDialogFragment(activity: Activity, errorCode: Int, requestCode: Int, function: ((DialogInterface) -> Unit)?) {
        GoogleApiAvailability.getInstance().showErrorDialogFragment(activity, errorCode, requestCode, DialogInterface.OnCancelListener { function?.invoke(it) })
    }
}
