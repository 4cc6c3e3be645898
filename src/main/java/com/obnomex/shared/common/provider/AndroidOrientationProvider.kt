/*
 * Maps the device orientation, read once at construction from the context's configuration, onto
 * the orientation enum; its factory supplies the Context.
 */
package com.obnomex.shared.common.provider

import android.content.Context
import android.content.res.Configuration

import javax.inject.Inject

import fr.m6.m6replay.provider.OrientationProvider

class AndroidOrientationProvider @Inject constructor(
    context: Context,
) : OrientationProvider {
    /**
     * Unrecognised values fall back to PORTRAIT, so UNDEFINED never results.
     */
    private val orientation: `OrientationProvider$Orientation` = when (context.resources.configuration.orientation) {
        Configuration.ORIENTATION_PORTRAIT -> `OrientationProvider$Orientation`.PORTRAIT
        Configuration.ORIENTATION_LANDSCAPE -> `OrientationProvider$Orientation`.LANDSCAPE
        else -> `OrientationProvider$Orientation`.PORTRAIT
    }
}
