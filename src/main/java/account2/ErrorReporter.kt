/*
 * Reports a throwable together with a map of extra context values.
 */
package account2

interface ErrorReporter {
    fun reportError(throwable: Throwable, data: Map<String, Any?>)
}
