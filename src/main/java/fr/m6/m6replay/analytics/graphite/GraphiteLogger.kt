/*
 * Sends signed counter increments to Graphite. log adds the base node to the front of the node,
 * signs the full name, and posts both on the IO scheduler without waiting for the result.
 */
package fr.m6.m6replay.analytics.graphite

import crypto.HashUtils
import io.reactivex.schedulers.Schedulers
import com.obnomex.utils.time.StopWatch
import fr.m6.m6replay.analytics.graphite.api.GraphiteServer
import javax.inject.Inject

class GraphiteLogger @Inject constructor(
        val server: GraphiteServer,
        stopWatch: StopWatch,
        private val graphiteConfig: GraphiteConfig) {

    companion object {

        /**
         * Digests the input, then a literal "1", then the config's secret key, and returns the
         * digest as a hex string. The signature covers the prefixed name, so callers must pass the
         * name after prefixName.
         */
        fun md5Digest(logger: GraphiteLogger, input: String): String {
            val digest = HashUtils.digest("MD5", "${input}1${logger.graphiteConfig.secretKey}")
            return String(HashUtils.toHex(digest))
        }
    }

    fun log(node: String) {
        val name = prefixName(node)
        server.postMetric(name, md5Digest(this, name))
                .subscribeOn(Schedulers.io())
                .subscribe()
    }

    fun prefixName(name: String): String {
        return "${graphiteConfig.baseNode}.$name"
    }
}
