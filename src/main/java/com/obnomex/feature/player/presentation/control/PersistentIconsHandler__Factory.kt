/*
 * Toothpick factory that builds PersistentIconsHandler from the scope it is given. The
 * ServiceIconType is looked up under the PlayerServiceIconType qualifier name, which matches the
 * annotation on the constructor parameter. IconsHelper and DispatcherProvider are looked up
 * without a qualifier.
 */
package com.obnomex.feature.player.presentation.control

import com.obnomex.component.bundle.models.ServiceIconType
import com.obnomex.component.layout.presentation.binder.IconsHelper
import com.obnomex.utils.coroutines.DispatcherProvider
import toothpick.Factory
import toothpick.Scope

class PersistentIconsHandler__Factory : Factory<PersistentIconsHandler> {
    override fun createInstance(scope: Scope): PersistentIconsHandler {
        val targetScope = getTargetScope(scope)
        return PersistentIconsHandler(
            (targetScope.getInstance(ServiceIconType::class.java,
                "fr.m6.m6replay.feature.layout.configuration.PlayerServiceIconType") as ServiceIconType),
            (targetScope.getInstance(IconsHelper::class.java) as IconsHelper),
            (targetScope.getInstance(DispatcherProvider::class.java) as DispatcherProvider))
    }

    /**
     * Dependencies resolve from the caller's scope itself. createInstance constructs a new handler
     * on every call, and all flags below report no scope, singleton or releasable annotation.
     */
    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
