/*
 * Toothpick factory that builds a new DeleteContentUseCase on each createInstance call, taking its
 * one dependency from the scope it is given. Every flag method returns false, so no scope or
 * singleton behaviour is declared.
 */
package com.obnomex.shared.mobile.feature.offline.download

import toothpick.Factory
import toothpick.Scope

@Suppress("PARAMETER_NAME_CHANGED_ON_OVERRIDE")
public class DeleteContentUseCase__Factory : Factory<DeleteContentUseCase> {
  public override fun createInstance(scope: Scope): DeleteContentUseCase {
    val targetScope = getTargetScope(scope)
    // StorageDao is the type the use case imports as DownloadApi.
    return DeleteContentUseCase(targetScope.getInstance(app.storage.StorageDao::class.java))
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
