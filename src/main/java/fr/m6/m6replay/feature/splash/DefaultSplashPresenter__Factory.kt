/*
 * Toothpick factory that creates DefaultSplashPresenter with its no-argument constructor. It
 * resolves from the scope it is given and reports no scope, singleton or releasable annotation.
 */
package fr.m6.m6replay.feature.splash

import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName")
class DefaultSplashPresenter__Factory : Factory<fr.m6.m6replay.feature.splash.DefaultSplashPresenter> {
    override fun createInstance(scope: Scope): fr.m6.m6replay.feature.splash.DefaultSplashPresenter {
        return fr.m6.m6replay.feature.splash.DefaultSplashPresenter()
    }

    /**
     * The scope is returned unchanged; nothing is resolved from it because the constructor takes
     * no arguments.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }
}
