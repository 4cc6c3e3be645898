/*
 * Asks Firebase Analytics for this install's app instance id, suspending until its task completes.
 * A null id is returned as an empty Optional, so callers need no null check.
 */
package com.obnomex.plugin.google.analytics.googleanalytics.ids

import android.content.Context

import com.google.firebase.analytics.FirebaseAnalytics

import kotlinx.coroutines.tasks.await

import java.util.Optional

import javax.inject.Inject

class GetAppInstanceIdUseCase
@Inject
constructor(private val context: Context) {

    suspend operator fun invoke(): Optional<String> {
        return FirebaseAnalytics.getInstance(context)
            .appInstanceId.await()
            .let { instanceId ->
                if (instanceId != null) Optional.of(instanceId) else Optional.empty()
            }
    }
}
