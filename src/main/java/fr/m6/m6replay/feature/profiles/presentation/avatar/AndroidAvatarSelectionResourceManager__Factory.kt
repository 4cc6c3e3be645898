/*
 * Toothpick factory that builds AndroidAvatarSelectionResourceManager from the Context found in
 * the scope it receives. Since every flag method returns false, the manager carries no scope,
 * singleton or releasable marking.
 */
package fr.m6.m6replay.feature.profiles.presentation.avatar

import toothpick.Factory
import toothpick.Scope

class AndroidAvatarSelectionResourceManager__Factory : Factory<AndroidAvatarSelectionResourceManager> {

    /**
     * Each call looks up the Context and wraps it in a fresh manager instance.
     */
    override fun createInstance(scope: Scope): AndroidAvatarSelectionResourceManager {
        val scope = getTargetScope(scope)
        val context = scope.getInstance<android.content.Context>(android.content.Context::class.java)
        return AndroidAvatarSelectionResourceManager(context)
    }

    /**
     * Lookups stay in the caller's scope, which must therefore provide a Context.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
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
