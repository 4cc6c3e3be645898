/*
 * LandingResourceProvider implementation that holds an injected Android Context and declares no
 * members of its own.
 */
package com.obnomex.feature.landing.presentation.mobile

import android.content.Context
import javax.inject.Inject
import landing.LandingResourceProvider

class AndroidLandingResourceProvider @Inject constructor(
    val context: Context,
) : LandingResourceProvider
