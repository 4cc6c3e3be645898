/*
 * Toothpick factory that builds HomeActivityViewModel by fetching its two use cases from the scope
 * it is given. It reports the class as carrying no scope, singleton or releasable annotation.
 */
package fr.m6.m6replay.feature.home.presentation.viewmodel

import fr.m6.m6replay.feature.home.usecase.DeepLinkToNavigationRequestUseCase
import fr.m6.m6replay.feature.layout.usecase.NavigationEventUseCase
import toothpick.Factory
import toothpick.Scope

public class HomeActivityViewModel__Factory : Factory<HomeActivityViewModel> {

  public override fun createInstance(scope: Scope): HomeActivityViewModel {
    // The target scope is the scope passed in, so both use cases resolve from the injecting scope.
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(NavigationEventUseCase::class.java) as NavigationEventUseCase
    val param2 = targetScope.getInstance(DeepLinkToNavigationRequestUseCase::class.java) as DeepLinkToNavigationRequestUseCase
    // Instances are passed in constructor parameter order.
    return HomeActivityViewModel(param1, param2)
  }

  public override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  public override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  public override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  public override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  public override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  public override fun hasScopeAnnotation(): Boolean {
    return false
  }

}
