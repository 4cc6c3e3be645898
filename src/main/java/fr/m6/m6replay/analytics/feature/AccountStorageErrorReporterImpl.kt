package fr.m6.m6replay.analytics.feature

import com.sollevia.gigya.AccountStorageErrorReporter

import app.tracking2.ErrorListener

import javax.inject.Inject

/**
 * Forwards the stored account's read and write outcomes to ErrorListener. A write error is reported
 * as a warning, not as an error.
 */
class AccountStorageErrorReporterImpl
@Inject
constructor(private val taggingPlan: ErrorListener) : AccountStorageErrorReporter {
    override fun reportReadError(throwable: Throwable) =
        taggingPlan.onError(throwable)

    override fun reportWriteError(throwable: Throwable) =
        taggingPlan.onWarning(throwable)

    override fun reportReadSuccess() =
        taggingPlan.onStart()

    override fun reportWriteSuccess() =
        taggingPlan.onFinish()
}
