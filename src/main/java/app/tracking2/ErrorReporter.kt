/*
 * Reports a throwable with a context map that is empty when omitted.
 */
package app.tracking2

interface ErrorReporter {
    fun report(throwable: Throwable, context: Map<String, Any> = emptyMap())
}
