/*
 * Holds the app instance id use case, the session id use case and a dispatcher provider, all
 * supplied through constructor injection.
 */
package com.obnomex.plugin.google.analytics.googleanalytics.ids

import com.obnomex.utils.coroutines.DispatcherProvider

import javax.inject.Inject

class GetGoogleAnalyticsIdsUseCase
@Inject
constructor(
        private val getAppInstanceId: GetAppInstanceIdUseCase,
        private val getGoogleAnalyticsSessionId: GetGoogleAnalyticsSessionIdUseCase,
        private val dispatcher: DispatcherProvider
)
