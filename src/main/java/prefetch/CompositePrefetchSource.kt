package prefetch

import io.reactivex.rxjava3.core.Single
import plugin.Plugin

/**
 * With an empty list, resolve fails with NoSuchElementException because firstOrError receives no
 * item.
 */
class CompositePrefetchSource(private val sources: List<Plugin>) : Plugin {

    // Tries the sources in order and emits the first value; errors are delayed until every source has run
    override fun resolve(): Single<String?> = Single
        .concatDelayError(sources.map { it.resolve() })
        .firstOrError()
}
