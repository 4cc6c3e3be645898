/*
 * Toothpick factory for the AudioFocusManagerImpl singleton. getTargetScope moves to the root
 * scope, so the Context comes from there. With the singleton and scope flags set to true, one
 * instance is shared by every scope under the root instead of one per child scope.
 */
package fr.m6.m6replay.media

import android.content.Context
import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName")
class AudioFocusManagerImpl__Factory : Factory<AudioFocusManagerImpl> {
    override fun getTargetScope(scope: Scope): Scope {
        return scope.rootScope
    }

    override fun createInstance(scope: Scope): AudioFocusManagerImpl {
        val parentScope = getTargetScope(scope)
        return AudioFocusManagerImpl(context = parentScope.getInstance(Context::class.java) as Context)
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
        return true
    }

    override fun hasScopeAnnotation(): Boolean {
        return true
    }
}
