/*
 * Builds FcmTokenManager for Toothpick by resolving PushManager from the requesting scope; no
 * scope or singleton binding is declared.
 */
package fr.m6.m6replay.push


import toothpick.Factory
import toothpick.Scope

class FcmTokenManager__Factory : Factory<FcmTokenManager> {

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun createInstance(scope: Scope): FcmTokenManager {
        // PushManager belongs to the fr.m6.m6replay.push package, since it is used here without an
        // import; a new manager is built on each call.
        val pushManager = getTargetScope(scope).getInstance(PushManager::class.java)
        return FcmTokenManager(pushManager)
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }
}
