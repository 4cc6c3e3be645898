/*
 * Takes an injected Config and keeps it private without exposing anything.
 */
package com.obnomex.feature.apprating.presentation

import config.Config
import javax.inject.Inject

class AppRatingConfig @Inject constructor(private val config: Config)
