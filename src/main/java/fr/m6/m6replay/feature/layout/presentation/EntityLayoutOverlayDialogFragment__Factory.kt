/*
 * Builds EntityLayoutOverlayDialogFragment instances for Toothpick: createInstance calls the
 * no-argument constructor, then fills the injected fields through the member injector using the
 * scope it was given.
 */
package fr.m6.m6replay.feature.layout.presentation

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class EntityLayoutOverlayDialogFragment__Factory : Factory<EntityLayoutOverlayDialogFragment> {
    private val memberInjector: MemberInjector<EntityLayoutOverlayDialogFragment> = EntityLayoutOverlayDialogFragment__MemberInjector()

    override fun createInstance(scope: Scope): EntityLayoutOverlayDialogFragment {
        val targetScope = getTargetScope(scope)
        val entityLayoutOverlayDialogFragment = EntityLayoutOverlayDialogFragment().also {
            memberInjector.inject(it, targetScope)
        }
        return entityLayoutOverlayDialogFragment
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    /**
     * With every annotation flag false, Toothpick neither caches instances as singletons nor binds
     * the factory to a particular scope.
     */
    override fun hasProvidesReleasableAnnotation() = false

    override fun hasProvidesSingletonAnnotation() = false

    override fun hasReleasableAnnotation() = false

    override fun hasScopeAnnotation() = false

    override fun hasSingletonAnnotation() = false
}
