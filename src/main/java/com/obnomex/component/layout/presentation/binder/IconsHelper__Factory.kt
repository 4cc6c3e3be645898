/*
 * Toothpick factory that builds IconsHelper in the root scope and takes both providers from that
 * root scope. The scope and singleton flags are true, so a single helper and its provider
 * references are shared.
 */
package com.obnomex.component.layout.presentation.binder

import drawable.IconsProvider
import layoutbinder.ServiceIconsProvider
import toothpick.Factory
import toothpick.Scope

class IconsHelper__Factory : Factory<IconsHelper> {
    override fun getTargetScope(scope: Scope): Scope {
        // Resolving against the root scope makes the singleton and its dependencies independent of
        // whichever child scope made the request.
        return scope.rootScope
    }

    override fun createInstance(scope: Scope): IconsHelper {
        val targetScope = getTargetScope(scope)
        return IconsHelper(targetScope.getInstance(IconsProvider::class.java) as IconsProvider,targetScope.getInstance(ServiceIconsProvider::class.java) as ServiceIconsProvider)
    }

    override fun hasProvidesReleasableAnnotation() = false

    override fun hasProvidesSingletonAnnotation() = false

    override fun hasReleasableAnnotation() = false

    override fun hasScopeAnnotation() = true

    override fun hasSingletonAnnotation() = true
}
