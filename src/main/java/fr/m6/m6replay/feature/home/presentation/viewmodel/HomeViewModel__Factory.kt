/*
 * Builds a HomeViewModel for the Toothpick injector by fetching each of its seven dependencies
 * from the given scope and passing them to the constructor in the order it declares them.
 */
package fr.m6.m6replay.feature.home.presentation.viewmodel

import navigation.NavigationContextSupplier
import app.tracking2.LayoutListener
import app.timing.TimestampSource
import fr.m6.m6replay.component.refresh.CheckAutoRefreshUseCase
import fr.m6.m6replay.feature.home.usecase.GetNavigationAutoRefreshStrategyUseCase
import fr.m6.m6replay.feature.layout.usecase.GetNavigationUseCase
import fr.m6.m6replay.feature.layout.usecase.NavigationEventUseCase
import toothpick.Factory
import toothpick.Scope

public class HomeViewModel__Factory : Factory<HomeViewModel> {
  override fun createInstance(scope: Scope): HomeViewModel {
    // getTargetScope returns the scope it is given, so every dependency is looked up in the
    // caller's own scope.
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(GetNavigationUseCase::class.java)
    val param2 = targetScope.getInstance(NavigationEventUseCase::class.java)
    val param3 = targetScope.getInstance(NavigationContextSupplier::class.java)
    val param4 = targetScope.getInstance(TimestampSource::class.java)
    val param5 = targetScope.getInstance(GetNavigationAutoRefreshStrategyUseCase::class.java)
    val param6 = targetScope.getInstance(CheckAutoRefreshUseCase::class.java)
    val param7 = targetScope.getInstance(LayoutListener::class.java)
    // The arguments are matched to the constructor by position, so their order must follow the
    // constructor's parameter list.
    return HomeViewModel(param1, param2, param3, param4, param5, param6, param7)
  }

  override fun getTargetScope(scope: Scope): Scope = scope

  /**
   * With every flag false, Toothpick neither binds the view model to a scope nor keeps it as a
   * singleton.
   */
  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false
}
