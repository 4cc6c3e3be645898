/*
 * Toothpick factory for LayoutAdLimiterFactory: createInstance resolves Context and TimeRepository
 * from the scope it was given and passes them to the constructor by name. It reports no singleton,
 * scope or releasable annotation, so each injection builds a fresh instance.
 */
package fr.m6.m6replay.manager

import android.content.Context
import fr.m6.m6replay.feature.time.api.TimeRepository
import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName")
class LayoutAdLimiterFactory__Factory : Factory<LayoutAdLimiterFactory> {
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun createInstance(scope: Scope): LayoutAdLimiterFactory {
        val parentScope = getTargetScope(scope)
        // getTargetScope returns the same scope, so both lookups start where the request was made.
        return LayoutAdLimiterFactory(context = parentScope.getInstance(Context::class.java) as Context, timeRepository = parentScope.getInstance(TimeRepository::class.java) as TimeRepository)
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }
}
