/*
 * Adapts account2.ErrorReporter onto app.tracking2.ErrorReporter, casting the details map to
 * Map<String, Any> and forwarding the error unchanged.
 */
package fr.m6.m6replay.analytics.feature

import account2.ErrorReporter

import javax.inject.Inject

class StackTraceReporterImpl
@Inject
constructor(private val taggingPlan: app.tracking2.ErrorReporter) : ErrorReporter {
    @Suppress("UNCHECKED_CAST")
    override fun reportError(error: Throwable, details: Map<String, Any?>) =
        taggingPlan.report(error, details as Map<String, Any>)
}
