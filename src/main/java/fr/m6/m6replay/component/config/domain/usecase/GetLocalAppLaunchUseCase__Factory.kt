/*
 * Creates GetLocalAppLaunchUseCase in the requesting scope and passes it the Context resolved
 * there; every flag is false, so nothing is cached and each injection gets a new instance.
 */
package fr.m6.m6replay.component.config.domain.usecase

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class GetLocalAppLaunchUseCase__Factory : Factory<GetLocalAppLaunchUseCase> {

    override fun createInstance(scope: Scope): GetLocalAppLaunchUseCase {
        @Suppress("DEPRECATION") val parentScope = getTargetScope(scope)
        // The Context comes from the scope that requested this object, so that scope or one of its
        // ancestors must bind Context.
        return GetLocalAppLaunchUseCase(parentScope.getInstance(Context::class.java))
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }
}
