/*
 * Builds NavigationEventUseCase for Toothpick by fetching its four dependencies from the scope it
 * is given and passing them to the constructor. Each call creates a new instance, and no
 * singleton, releasable or scope annotation is reported for the class.
 */
package fr.m6.m6replay.feature.layout.usecase

import toothpick.Factory
import toothpick.Scope

public class NavigationEventUseCase__Factory : Factory<fr.m6.m6replay.feature.layout.usecase.NavigationEventUseCase> {
  public override fun createInstance(scope: Scope): fr.m6.m6replay.feature.layout.usecase.NavigationEventUseCase {
    // The target scope is the one passed in, so every dependency is looked up in the caller's
    // scope.
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(navigation.AccessChecker::class.java) as navigation.AccessChecker
    val param2 = targetScope.getInstance(layouttarget.NavigationConfig::class.java) as layouttarget.NavigationConfig
    val param3 = targetScope.getInstance(fr.m6.m6replay.user.UserManager2::class.java) as fr.m6.m6replay.user.UserManager2
    val param4 = targetScope.getInstance(app.timing.ClockRepository::class.java) as app.timing.ClockRepository
    // The arguments must follow the constructor's order: access checker, navigation config, user
    // manager, then clock.
    return fr.m6.m6replay.feature.layout.usecase.NavigationEventUseCase(param1, param2, param3, param4)
  }

  public override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * This flag and the four below all return false, so the class is treated as unscoped and not
   * shared.
   */
  public override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  public override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  public override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  public override fun hasScopeAnnotation(): Boolean {
    return false
  }

  public override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
