/*
 * Toothpick factory that builds an IsDeviceConsentDeepLinkUseCase by resolving a DeepLinkMatcher
 * from the scope it is given. All five annotation flags return false, so the factory marks the use
 * case as neither scoped, singleton nor releasable.
 */
package com.obnomex.shared.common.viewmodel

import com.obnomex.component.deeplink.matcher.DeepLinkMatcher

import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName")
class IsDeviceConsentDeepLinkUseCase__Factory : Factory<IsDeviceConsentDeepLinkUseCase> {

    override fun createInstance(scope: Scope): IsDeviceConsentDeepLinkUseCase {
        val targetScope = getTargetScope(scope)
        // The matcher must already be bound in the requesting scope, because getTargetScope
        // returns that scope unchanged.
        val param1 = targetScope.getInstance(DeepLinkMatcher::class.java) as DeepLinkMatcher
        return IsDeviceConsentDeepLinkUseCase(param1)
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
