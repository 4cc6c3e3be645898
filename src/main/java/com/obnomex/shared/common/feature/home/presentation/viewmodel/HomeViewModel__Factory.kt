/*
 * Builds HomeViewModel instances for the Toothpick injector by resolving each of its eight
 * constructor dependencies from the requesting scope and passing them in order. The flag methods
 * report no scope, singleton or releasable annotations, so the factory ties the instance to no
 * particular scope, and createInstance does all the work.
 */
package com.obnomex.shared.common.feature.home.presentation.viewmodel

import com.obnomex.component.layout.domain.refresh.CheckAutoRefreshUseCase
import com.obnomex.component.layout.domain.usecase.GetNavigationUseCase
import com.obnomex.component.navigation.domain.NavigationEventUseCase
import com.obnomex.shared.common.feature.home.usecase.GetNavigationAutoRefreshStrategyUseCase
import fr.m6.m6replay.feature.bookmark.presentation.EntityLayoutResourceManager
import fr.m6.m6replay.analytics.feature.LayoutTaggingPlan
import app.timing.TimestampSource as ElapsedRealtime
import navigation.NavigationContextSupplier
import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName", "RedundantVisibilityModifier")
public class HomeViewModel__Factory : Factory<HomeViewModel> {
  /**
   * Every flag is false, so Toothpick does not cache the result, and each lookup through this
   * factory builds a fresh view model.
   */
  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  /**
   * Returning the caller's scope means the dependencies resolve from wherever the view model is
   * requested.
   */
  override fun getTargetScope(scope: Scope): Scope = scope

  override fun createInstance(scope: Scope): HomeViewModel {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(GetNavigationUseCase::class.java)
    val param2 = targetScope.getInstance(NavigationEventUseCase::class.java)
    val param3 = targetScope.getInstance(NavigationContextSupplier::class.java)
    val param4 = targetScope.getInstance(ElapsedRealtime::class.java)
    val param5 = targetScope.getInstance(GetNavigationAutoRefreshStrategyUseCase::class.java)
    val param6 = targetScope.getInstance(CheckAutoRefreshUseCase::class.java)
    val param7 = targetScope.getInstance(LayoutTaggingPlan::class.java)
    val param8 = targetScope.getInstance(EntityLayoutResourceManager::class.java)
    return HomeViewModel(param1, param2, param3, param4, param5, param6, param7, param8)
  }
}
