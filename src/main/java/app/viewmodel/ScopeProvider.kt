/*
 * Adapts a Toothpick scope to a javax.inject Provider, fetching the class's instance on each get.
 */
package app.viewmodel

import javax.inject.Provider
import toothpick.Scope

class ScopeProvider<T>(private val scope: Scope, private val clazz: Class<T>) :
    Provider<T> {
    override fun get(): T {
        return scope.getInstance(clazz)
    }
}
