/*
 * LandingConfig implementation that holds an injected Context, whose resources LandingViewModel
 * reads through a cast.
 */
package com.obnomex.feature.landing.presentation

import android.content.Context
import landing.LandingConfig
import javax.inject.Inject

class LandingConfigImpl @Inject constructor(
    val context: Context,
) : LandingConfig
