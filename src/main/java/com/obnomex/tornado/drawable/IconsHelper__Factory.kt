/*
 * Tells Toothpick how to build IconsHelper: it fetches both providers from the root scope and
 * reports the class as a scoped singleton.
 */
package com.obnomex.tornado.drawable

import icons.IconsProvider
import icons.ServiceIconsProvider
import toothpick.Factory
import toothpick.Scope

/**
 * Toothpick factory for [IconsHelper]
 */
internal class IconsHelper__Factory : Factory<IconsHelper> {
    /**
     * Ignores the scope passed in, so the instance and its dependencies are always taken from the
     * root scope.
     */
    override fun getTargetScope(scope: Scope): Scope = scope.rootScope

    override fun createInstance(scope: Scope): IconsHelper = this.getTargetScope(scope).run {
        IconsHelper(
            iconsProvider = getInstance(IconsProvider::class.java) as IconsProvider,
            serviceIconsProvider = getInstance(ServiceIconsProvider::class.java) as ServiceIconsProvider
        )
    }

    override fun hasProvidesReleasableAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = true

    override fun hasSingletonAnnotation(): Boolean = true
}
