package fr.m6.m6replay.feature.norremex.presentation

import android.content.Context
import toothpick.Factory
import toothpick.Scope

/**
 * Unscoped factory that builds the resource manager from the Context bound in the requesting
 * scope.
 */
class DefaultNorreMexResourceManager__Factory : Factory<DefaultNorreMexResourceManager> {
    override fun hasScopeAnnotation(): Boolean = false
    override fun hasSingletonAnnotation(): Boolean = false
    override fun hasProvidesSingletonAnnotation(): Boolean = false
    override fun hasReleasableAnnotation(): Boolean = false
    override fun hasProvidesReleasableAnnotation(): Boolean = false
    override fun getTargetScope(scope: Scope): Scope = scope
    /**
     * A new instance is made on each call, so the three strings are read from resources again
     * every time.
     */
    override fun createInstance(scope: Scope): DefaultNorreMexResourceManager = DefaultNorreMexResourceManager(scope.getInstance(Context::class.java))
}
