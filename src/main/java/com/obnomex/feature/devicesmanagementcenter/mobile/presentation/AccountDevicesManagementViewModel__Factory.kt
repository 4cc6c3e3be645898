/*
 * Toothpick factory that builds AccountDevicesManagementViewModel, resolving its
 * NavigationEventUseCase from the scope it is given. getTargetScope returns that same scope, and
 * every annotation flag returns false, so Toothpick treats the ViewModel as unscoped and not
 * releasable. Each createInstance call constructs a new ViewModel rather than reusing one.
 */
package com.obnomex.feature.devicesmanagementcenter.mobile.presentation

import com.obnomex.component.navigation.domain.NavigationEventUseCase
import toothpick.Factory
import toothpick.Scope

@Suppress("UNCHECKED_CAST")
class AccountDevicesManagementViewModel__Factory : Factory<AccountDevicesManagementViewModel> {
  override fun createInstance(scope: Scope): AccountDevicesManagementViewModel {
    val targetScope = getTargetScope(scope)
    return com.obnomex.feature.devicesmanagementcenter.mobile.presentation.AccountDevicesManagementViewModel(
        targetScope.getInstance(com.obnomex.component.navigation.domain.NavigationEventUseCase::class.java) as NavigationEventUseCase
     )
  }

   override fun getTargetScope(scope: Scope): Scope {
     return scope
   }

   override fun hasReleasableAnnotation(): Boolean  {
     return false
   }

   override fun hasSingletonAnnotation(): Boolean  {
     return false
   }

   override fun hasProvidesSingletonAnnotation(): Boolean  {
     return false
   }

   override fun hasProvidesReleasableAnnotation(): Boolean  {
     return false
   }

   override fun hasScopeAnnotation(): Boolean  {
     return false
   }
}
