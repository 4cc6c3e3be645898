/*
 * Toothpick factory that builds a new HasDownloadsUseCaseImpl on each createInstance call,
 * resolving its StorageDao from the caller's scope. Every flag returns false, so no scope or
 * singleton behaviour is declared.
 */
package com.obnomex.shared.mobile.feature.offline.download

import toothpick.Factory
import toothpick.Scope

@Suppress("PARAMETER_NAME_CHANGED_ON_OVERRIDE")
public class HasDownloadsUseCaseImpl__Factory : Factory<HasDownloadsUseCaseImpl> {
  /**
   * The result is the concrete implementation type, not the HasDownloadsUseCase interface.
   */
  public override fun createInstance(scope: Scope): HasDownloadsUseCaseImpl {
    val targetScope = getTargetScope(scope)
    return HasDownloadsUseCaseImpl(targetScope.getInstance(app.storage.StorageDao::class.java))
  }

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

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
