/*
 * Writes each HTTP log message to standard output with the prefix "HttpClient: ".
 */
package app.http.log

import app.http.logging.HttpLogger
import app.http.output.ConsoleOutput
import app.http.output.LogOutput
import java.util.Objects

/**
 * Prints messages to standard output.
 */
internal class ConsoleLogger(val logger: LogOutput) : HttpLogger {

    override fun log(message: String) {
        // The cast throws ClassCastException when the held output is any other LogOutput, so
        // nothing is printed.
        Objects.requireNonNull(logger as ConsoleOutput)
        println("HttpClient: $message")
    }
}
