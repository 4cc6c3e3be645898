/*
 * Wraps the injected Android Context so its holders can read app strings from it.
 */
package fr.m6.m6replay.feature.catalog

import android.content.Context

import javax.inject.Inject

class GeolocErrorResourceManager @Inject constructor(val context: Context)
