/*
 * Toothpick factory that builds ZalteBexViewModel by resolving its four dependencies from the
 * scope it is given. Every annotation flag returns false, so Toothpick treats the view model as
 * unscoped and builds a new one for each request.
 */
package fr.m6.m6replay.feature.zaltebex.presentation

import fr.m6.m6replay.feature.layout.usecase.NavigationEventUseCase
import navigation.NavigationContextSupplier
import devices.DevicesManagementCenterTaggingPlan
import content.label.Titled
import toothpick.Factory
import toothpick.Scope

class ZalteBexViewModel__Factory : Factory<ZalteBexViewModel> {
  override fun createInstance(scope: Scope): ZalteBexViewModel {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(Titled::class.java)
    val param2 = targetScope.getInstance(NavigationContextSupplier::class.java)
    val param3 = targetScope.getInstance(NavigationEventUseCase::class.java)
    val param4 = targetScope.getInstance(DevicesManagementCenterTaggingPlan::class.java)
    // The argument order must match the constructor: Titled, NavigationContextSupplier,
    // NavigationEventUseCase, then the tagging plan. Each must be bound in the scope or one of its
    // parents.
    return ZalteBexViewModel(param1, param2, param3, param4)
  }

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false
}
