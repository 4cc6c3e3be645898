package prefetch

import io.reactivex.Flowable
import io.reactivex.Single
import plugin.Plugin

/**
 * With an empty list, getInstallationId fails with NoSuchElementException because firstOrError
 * receives no item.
 */
class CompositePrefetchSource(private val sources: List<Plugin>) : Plugin {

    // Tries the sources in order and emits the first value; errors are delayed until every source has run
    override fun getInstallationId(): Single<String> = Flowable
        .concatDelayError(sources.map { it.getInstallationId().toFlowable() })
        .firstOrError()
}
