/*
 * Holds the settings a Graphite logger needs: secret key, base node and base URL.
 */
package graphite

import fr.m6.m6replay.analytics.graphite.GraphiteLogger
import kotlin.system.exitProcess

class GraphiteCrashHandler(
    private val defaultHandler: Thread.UncaughtExceptionHandler?,
    private val logger: GraphiteLogger,
    private val fatalErrorNode: String
): Thread.UncaughtExceptionHandler {

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        try {
            logException(throwable)
        } catch (e: Exception) {
            // A failure while reporting must not keep the crash from being handled.
        } finally {
            defaultHandler?.let {
                it.uncaughtException(thread, throwable)
            } ?: exitProcess(1)
        }
    }

    fun logException(throwable: Throwable) {
        // A NullPointerException gives fatalErrorNode plus ".java.lang.NullPointerException"
        // before prefixing.
        val node = logger.prefixName(arrayOf(fatalErrorNode, throwable::class.java.name).joinToString("."))
        // blockingAwait waits for the post to finish before the process can end.
        logger.server.postMetric(node, GraphiteLogger.md5Digest(logger, node)).blockingAwait()
    }
}
