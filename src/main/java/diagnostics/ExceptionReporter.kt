package diagnostics

/**
 * Reports an error that the caller handles and goes on from, by printing its stack trace.
 */
object ExceptionReporter {
    @JvmStatic
    fun printStackTrace(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
