/*
 * Builds AccountDevicesManagementViewModel for Toothpick: createInstance asks the given scope for
 * a NavigationEventUseCase and passes it to the constructor. Since getTargetScope returns the
 * scope it receives and every annotation check returns false, each call yields a new, unscoped
 * instance.
 */
package fr.m6.m6replay.feature.settings.accountdevicesmanagement.presentation

import fr.m6.m6replay.feature.layout.usecase.NavigationEventUseCase

import toothpick.Factory
import toothpick.Scope

public class AccountDevicesManagementViewModel__Factory : Factory<AccountDevicesManagementViewModel> {
  override fun createInstance(scope: Scope): AccountDevicesManagementViewModel {
    val targetScope = getTargetScope(scope)
    val navigationEventUseCase = targetScope.getInstance(NavigationEventUseCase::class.java) as NavigationEventUseCase
    return AccountDevicesManagementViewModel(navigationEventUseCase)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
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

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
