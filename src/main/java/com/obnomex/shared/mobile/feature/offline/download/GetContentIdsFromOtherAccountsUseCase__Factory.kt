/*
 * Toothpick factory that builds a new GetContentIdsFromOtherAccountsUseCase on each createInstance
 * call, resolving its StorageDao from the caller's scope. Every flag method returns false, so no
 * scope or singleton behaviour is declared.
 */
package com.obnomex.shared.mobile.feature.offline.download

import toothpick.Factory
import toothpick.Scope

@Suppress("PARAMETER_NAME_CHANGED_ON_OVERRIDE")
public class GetContentIdsFromOtherAccountsUseCase__Factory : Factory<GetContentIdsFromOtherAccountsUseCase> {
  public override fun createInstance(scope: Scope): GetContentIdsFromOtherAccountsUseCase {
    val targetScope = getTargetScope(scope)
    // StorageDao is the type the use case names DownloadApi and keeps as a private field.
    return GetContentIdsFromOtherAccountsUseCase(targetScope.getInstance(app.storage.StorageDao::class.java))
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
