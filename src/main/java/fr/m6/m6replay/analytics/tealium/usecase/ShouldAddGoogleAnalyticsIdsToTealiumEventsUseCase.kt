/*
 * An injectable use case holding an Android Context; it declares no members.
 */
package fr.m6.m6replay.analytics.tealium.usecase

import android.content.Context
import javax.inject.Inject

class ShouldAddGoogleAnalyticsIdsToTealiumEventsUseCase @Inject constructor(
    private val context: Context
)
