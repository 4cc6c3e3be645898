/*
 * Toothpick factory for StandaloneContentViewModel. It resolves a NavigationEventUseCase and a
 * DeepLinkToNavigationRequestUseCase from the given scope and passes them to the constructor in
 * that order. All five annotation checks return false, so each createInstance call builds a new
 * view model with no scoping or caching.
 */
package fr.m6.m6replay.component.deeplink

import fr.m6.m6replay.feature.layout.usecase.NavigationEventUseCase
import com.obnomex.shared.common.feature.home.usecase.DeepLinkToNavigationRequestUseCase
import toothpick.Factory
import toothpick.Scope

class StandaloneContentViewModel__Factory : Factory<StandaloneContentViewModel> {

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun createInstance(scope: Scope): StandaloneContentViewModel {
    val targetScope = getTargetScope(scope)
    // Both dependencies come from the scope the caller passes in, because getTargetScope returns
    // that scope unchanged.
    val param1 = targetScope.getInstance<NavigationEventUseCase>(NavigationEventUseCase::class.java) as NavigationEventUseCase
    val param2 = targetScope.getInstance<DeepLinkToNavigationRequestUseCase>(DeepLinkToNavigationRequestUseCase::class.java) as DeepLinkToNavigationRequestUseCase
    return StandaloneContentViewModel(param1, param2)
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }
}
