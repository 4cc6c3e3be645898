/*
 * Function object that forwards any throwable to ExceptionReporter.printStackTrace and returns
 * nothing.
 */
package fr.m6.m6replay.feature.splash.domain.usecase.tasks

import diagnostics.ExceptionReporter

class StackTraceLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        ExceptionReporter.printStackTrace(throwable)
    }
}
