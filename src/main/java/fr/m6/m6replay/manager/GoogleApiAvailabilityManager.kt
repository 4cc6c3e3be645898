package fr.m6.m6replay.manager

import android.app.Activity
import android.content.Context
import android.content.DialogInterface

import com.google.android.gms.common.ConnectionResult

/**
 * Checks whether Google Play services can be used, and shows the services' own error dialog.
 */
interface GoogleApiAvailabilityManager {
    fun getGoogleAvailabilityStatus(context: Context): Int

    fun isUserResolvableError(errorCode: Int): Boolean

    fun showErrorDialogFragment(activity: Activity, errorCode: Int, requestCode: Int, function: ((DialogInterface) -> Unit)?)

    fun isGooglePlayServicesAvailable(context: Context): Boolean =
        getGoogleAvailabilityStatus(context) == ConnectionResult.SUCCESS
}
