/*
 * Toothpick factory for ZalteBexViewModel that pulls its four constructor arguments from the given
 * scope in parameter order: the resource provider, the navigation context supplier, the navigation
 * event use case and the tagging plan. getTargetScope returns the caller's scope and every
 * annotation flag is false, so each call builds a fresh, unscoped ViewModel.
 */
package com.obnomex.feature.devicesmanagementcenter.mobile.presentation

import devices.DevicesManagementCenterTaggingPlan
import com.obnomex.component.navigation.domain.NavigationEventUseCase
import devicesmanagement.ZalteBexResourceProvider
import navigation.NavigationContextSupplier
import toothpick.Factory
import toothpick.Scope

@Suppress("UNCHECKED_CAST")
class ZalteBexViewModel__Factory : Factory<ZalteBexViewModel> {
  override fun createInstance(scope: Scope): ZalteBexViewModel {
    val targetScope = getTargetScope(scope)
    // Whatever the scope binds to ZalteBexResourceProvider must be a
    // DefaultZalteBexResourceProvider, because the ViewModel's init casts to it; any other binding
    // makes this construction throw.
    return com.obnomex.feature.devicesmanagementcenter.mobile.presentation.ZalteBexViewModel(
        targetScope.getInstance(devicesmanagement.ZalteBexResourceProvider::class.java) as ZalteBexResourceProvider,
        targetScope.getInstance(navigation.NavigationContextSupplier::class.java) as NavigationContextSupplier,
        targetScope.getInstance(com.obnomex.component.navigation.domain.NavigationEventUseCase::class.java) as NavigationEventUseCase,
        targetScope.getInstance(DevicesManagementCenterTaggingPlan::class.java) as DevicesManagementCenterTaggingPlan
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
