/*
 * A Toothpick factory that builds ColdStartCountDataStore from its scope's bindings. The flags
 * tell Toothpick that the class has a scope annotation and @Singleton, and creation happens in the
 * root scope.
 */
package com.obnomex.utils.core

import android.content.Context
import com.obnomex.utils.coroutines.DispatcherProvider
import toothpick.Factory
import toothpick.Scope

class ColdStartCountDataStore__Factory : Factory<ColdStartCountDataStore> {

    /**
     * Returns the root whatever scope made the request, so the dependencies always come from root
     * bindings.
     */
    override fun getTargetScope(scope: Scope): Scope = scope.rootScope

    /**
     * Both dependencies are resolved from the root scope rather than the requesting one and passed
     * straight to the constructor.
     */
    override fun createInstance(scope: Scope): ColdStartCountDataStore {
        val targetScope = getTargetScope(scope)
        return ColdStartCountDataStore(
            targetScope.getInstance(Context::class.java) as Context,
            targetScope.getInstance(DispatcherProvider::class.java) as DispatcherProvider
        )
    }

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = true

    override fun hasProvidesReleasableAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = true
}
