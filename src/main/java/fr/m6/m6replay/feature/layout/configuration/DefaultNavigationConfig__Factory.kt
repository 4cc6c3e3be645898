/*
 * Toothpick factory that builds a new DefaultNavigationConfig for each request, pulling Config
 * from the scope it is given. Every flag method returns false, so the injector applies no scope,
 * singleton or releasable handling to the result.
 */
package fr.m6.m6replay.feature.layout.configuration

import config.Config
import toothpick.Factory
import toothpick.Scope

class DefaultNavigationConfig__Factory : Factory<DefaultNavigationConfig> {

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    @Suppress("UNCHECKED_CAST")
    override fun createInstance(scope: Scope): DefaultNavigationConfig {
        // Config must be resolvable from the scope passed in; the cast throws ClassCastException
        // if that binding has another type.
        val config: Config = getTargetScope(scope).getInstance(Config::class.java) as Config
        return DefaultNavigationConfig(config)
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }


    override fun hasSingletonAnnotation(): Boolean {
        return false
    }
}
