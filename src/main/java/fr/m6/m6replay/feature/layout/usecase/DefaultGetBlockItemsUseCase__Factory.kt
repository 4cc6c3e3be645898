/*
 * Toothpick factory that builds a DefaultGetBlockItemsUseCase from a GetBlockUseCase resolved in
 * the scope it is given.
 */
package fr.m6.m6replay.feature.layout.usecase

import toothpick.Factory
import toothpick.Scope

// GENERATED CODE - DO NOT MODIFY
class DefaultGetBlockItemsUseCase__Factory : Factory<DefaultGetBlockItemsUseCase> {
    override fun createInstance(scope: Scope): DefaultGetBlockItemsUseCase {
      val blockUseCase = getTargetScope(scope).getInstance(GetBlockUseCase::class.java)
      return DefaultGetBlockItemsUseCase (blockUseCase)
    }

    /**
     * The scope comes back unchanged, so the dependency is looked up in the caller's scope rather
     * than the root scope.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * Every flag is false, so the use case is unscoped and Toothpick builds a new instance for
     * each injection.
     */
    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

}
