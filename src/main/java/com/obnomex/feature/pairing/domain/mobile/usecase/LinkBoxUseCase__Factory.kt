/*
 * Toothpick factory for LinkBoxUseCase, which resolves its single LinkBoxRepository dependency
 * from the given scope. All annotation flags are false, so the factory adds no singleton,
 * releasable or scope behaviour.
 */
package com.obnomex.feature.pairing.domain.mobile.usecase

import com.obnomex.feature.pairing.domain.mobile.repository.LinkBoxRepository
import toothpick.Factory
import toothpick.Scope

class LinkBoxUseCase__Factory : Factory<LinkBoxUseCase> {
  override fun createInstance(scope: Scope): LinkBoxUseCase {
    val targetScope = getTargetScope(scope)
    // The repository is requested by its interface type, so the scope must hold a binding from
    // LinkBoxRepository to an implementation.
    return LinkBoxUseCase(
        targetScope.getInstance(LinkBoxRepository::class.java) as LinkBoxRepository
    )
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }
}
