/*
 * Builds StaticContentViewModel for Toothpick from a GetStaticContentUseCase and a
 * DispatcherProvider found in the requesting scope.
 */
package com.obnomex.feature.staticcontent.presentation.viewmodel

import com.obnomex.feature.staticcontent.domain.usecase.GetStaticContentUseCase
import com.obnomex.utils.coroutines.DispatcherProvider
import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName")
class StaticContentViewModel__Factory : Factory<StaticContentViewModel> {

  override fun createInstance(scope: Scope): StaticContentViewModel {
    val targetScope = getTargetScope(scope)
    // Both types are resolved through the scope's bindings and passed to the constructor in
    // declaration order.
    val param1 = targetScope.getInstance(GetStaticContentUseCase::class.java) as GetStaticContentUseCase
    val param2 = targetScope.getInstance(DispatcherProvider::class.java) as DispatcherProvider
    return StaticContentViewModel(param1, param2)
		}

  /**
   * Lookups go to the scope passed in.
   */
  override fun getTargetScope(scope: Scope) = scope

  /**
   * All flags are false, so a new view model is built per injection.
   */
  override fun hasReleasableAnnotation() = false

  override fun hasScopeAnnotation() = false

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false

  override fun hasSingletonAnnotation() = false
}
