/*
 * Toothpick factory that builds ConfigAdLimiterFactory from a Context, a TimeRepository and a
 * Config resolved from the requesting scope, in that constructor order, with no scope, singleton
 * or releasable annotation declared.
 */
package fr.m6.m6replay.manager

import toothpick.Factory
import toothpick.Scope

class ConfigAdLimiterFactory__Factory : Factory<fr.m6.m6replay.manager.ConfigAdLimiterFactory> {
    override fun createInstance(scope: Scope): fr.m6.m6replay.manager.ConfigAdLimiterFactory {
        val current = this
        val targetScope = current.getTargetScope(scope)
        // The built object holds these three dependencies and hands them to every ConfigTimeGate
        // it creates.
        return fr.m6.m6replay.manager.ConfigAdLimiterFactory(
            targetScope.getInstance(android.content.Context::class.java) /* context */,
            targetScope.getInstance(fr.m6.m6replay.feature.time.api.TimeRepository::class.java) /* timeRepository */,
            targetScope.getInstance(config.Config::class.java) /* config */
        )
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasProvidesReleasableAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

}
