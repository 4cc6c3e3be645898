/*
 * Carries an optional HeartbeatError; the exception message is the nested error's message, or null
 * when either level is missing.
 */
package fr.m6.m6replay.feature.layout.model

import fr.m6.m6replay.media.reporter.heartbeat.model.HeartbeatError

class HeartbeatException(
        val heartbeatError: HeartbeatError?
) : Exception(heartbeatError?.error?.message)
