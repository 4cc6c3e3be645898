package fr.m6.m6replay.analytics.feature

import account2.AuthCallback

import app.tracking2.ErrorListener

import javax.inject.Inject

/**
 * Forwards AuthCallback events to ErrorListener. onFailure is reported as a warning, not as an
 * error.
 */
class AccountStorageErrorReporterImpl
@Inject
constructor(private val taggingPlan: ErrorListener) : AuthCallback {
    override fun onError(error: Throwable) =
        taggingPlan.onError(error)

    override fun onFailure(error: Throwable) =
        taggingPlan.onWarning(error)

    override fun onComplete() =
        taggingPlan.onStart()

    override fun onCancel() =
        taggingPlan.onFinish()
}
