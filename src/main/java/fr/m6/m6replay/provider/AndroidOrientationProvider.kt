/*
 * Maps the Android configuration orientation from the injected context to the provider's own
 * orientation values.
 */
package fr.m6.m6replay.provider

import android.content.Context
import android.content.res.Configuration

import javax.inject.Inject

class AndroidOrientationProvider @Inject constructor(context: Context) : OrientationProvider {

    override val orientation: OrientationProvider.Orientation

    init {
        // The orientation is read only at construction, so later rotations are not reflected; any
        // other value maps to UNDEFINED.
        orientation = when (context.resources.configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> OrientationProvider.Orientation.PORTRAIT
            Configuration.ORIENTATION_LANDSCAPE -> OrientationProvider.Orientation.LANDSCAPE
            else -> OrientationProvider.Orientation.UNDEFINED
        }
    }
}
