/*
 * Declares the app-rating eligibility use case with five injected dependencies, all held as
 * private constructor properties. The cold-start handler type is an import alias for
 * app.ui2.Indexed.
 */
package com.obnomex.feature.apprating.domain.usecase

import config.Config
import app.timing.ClockRepository
import com.obnomex.feature.apprating.domain.AppRatingTaggingPlan
import fr.m6.m6replay.feature.rating.domain.helper.AppRatingPreferencesHelper
import app.ui2.Indexed as PreferencesColdStartHandler
import javax.inject.Inject

class CanShowAppRatingUseCase @Inject constructor(
    private val preferencesHelper: AppRatingPreferencesHelper,

    private val clockRepository: ClockRepository,

    private val config: Config,

    private val coldStartHandler: PreferencesColdStartHandler,

    private val appRatingTaggingPlan: AppRatingTaggingPlan
)
