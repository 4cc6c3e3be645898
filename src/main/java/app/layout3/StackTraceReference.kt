/*
 * Hands each Throwable it receives to ExceptionReporter.printStackTrace.
 */
package app.layout3

import diagnostics.ExceptionReporter

internal class StackTraceReference : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        ExceptionReporter.printStackTrace(p1)
    }
}
