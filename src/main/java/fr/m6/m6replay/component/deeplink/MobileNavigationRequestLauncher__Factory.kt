/*
 * Toothpick factory for MobileNavigationRequestLauncher. The class has no dependencies, so
 * createInstance ignores the scope and returns a new instance on each call. Every annotation flag
 * is false, so no singleton or scope binding is declared.
 */
package fr.m6.m6replay.component.deeplink

import toothpick.Factory
import toothpick.Scope

class MobileNavigationRequestLauncher__Factory : Factory<MobileNavigationRequestLauncher> {
    override fun createInstance(scope: Scope): MobileNavigationRequestLauncher {
        return MobileNavigationRequestLauncher()
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }
}
