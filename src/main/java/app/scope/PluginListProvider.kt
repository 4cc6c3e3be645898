/*
 * Resolves each listed plugin class from the scope, in list order, and wraps the instances in one
 * CompositePrefetchSource.
 */
package app.scope

import plugin.Plugin
import prefetch.CompositePrefetchSource
import javax.inject.Provider
import toothpick.Scope

class PluginListProvider(val scope: Scope, val sources: List<Class<out Plugin>>) : Provider<Plugin> {
    override fun get(): Plugin {
        return CompositePrefetchSource(sources.map { scope.getInstance(it) })
    }
}
