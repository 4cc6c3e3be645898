/*
 * Holds an injected Context from which GeolocErrorViewModel reads its strings.
 */
package com.obnomex.shared.common.feature.catalog

import android.content.Context
import javax.inject.Inject

class GeolocErrorResourceManager @Inject constructor(
        val context: Context,
)
