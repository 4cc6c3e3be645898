/*
 * Receives a Context and a GetGoogleAnalyticsSessionIdUseCase by constructor injection and stores
 * both as private fields.
 */
package fr.m6.m6replay.analytics.googleanalytics.ids

import android.content.Context
import javax.inject.Inject

class GetGoogleAnalyticsIdsUseCase @Inject constructor(
    private val context: Context,
    private val getGoogleAnalyticsSessionIdUseCase: GetGoogleAnalyticsSessionIdUseCase
)
