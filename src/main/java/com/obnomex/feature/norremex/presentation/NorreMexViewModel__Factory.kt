/*
 * Creates NorreMexViewModel for Toothpick by resolving its three dependencies from the given
 * scope, which it uses directly as the target scope.
 */
package com.obnomex.feature.norremex.presentation

import com.obnomex.feature.norremex.usecase.FetchNorreMexUseCase
import com.obnomex.feature.norremex.usecase.UpdateNorreMexUseCase
import norremex.NorreMexResourceManager
import toothpick.Factory
import toothpick.Scope

class NorreMexViewModel__Factory : Factory<NorreMexViewModel> {
  override fun createInstance(scope: Scope): NorreMexViewModel {
    val targetScope = getTargetScope(scope)
    // Lookups follow the constructor's parameter order: fetch use case, resource manager, update
    // use case, so reordering the constructor needs the same change here.
    val param1 = targetScope.getInstance(FetchNorreMexUseCase::class.java) as FetchNorreMexUseCase
    val param2 = targetScope.getInstance(NorreMexResourceManager::class.java) as NorreMexResourceManager
    val param3 = targetScope.getInstance(UpdateNorreMexUseCase::class.java) as UpdateNorreMexUseCase
    return NorreMexViewModel(param1, param2, param3)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  /**
   * No annotation flag is set, so this factory asks for no singleton or scope handling.
   */
  override fun hasScopeAnnotation(): Boolean = false
}
