/*
 * Toothpick factory for GridItemBinderImpl. It resolves both constructor arguments from the scope
 * it was asked with, one of them under a named qualifier, and passes them in the constructor's
 * order. It reports no scope, singleton or releasable annotations.
 */
package fr.m6.m6replay.feature.grid

import fr.m6.m6replay.feature.layout.binder.IconsHelper
import fr.m6.m6replay.feature.layout.configuration.ServiceIconType
import toothpick.Factory
import toothpick.Scope

class GridItemBinderImpl__Factory : Factory<GridItemBinderImpl> {

  override fun createInstance(scope: Scope): GridItemBinderImpl {
    val targetScope = getTargetScope(scope)
    // The name string is the full name of the GridServiceIconType annotation, so only the
    // ServiceIconType bound under that qualifier is picked, not an unqualified one.
    val serviceIconType = targetScope.getInstance(ServiceIconType::class.java, "fr.m6.m6replay.feature.layout.inject.GridServiceIconType") as ServiceIconType
    // IconsHelper has no qualifier, so this is a plain class lookup.
    val iconsHelper = targetScope.getInstance(IconsHelper::class.java) as IconsHelper
    return GridItemBinderImpl(serviceIconType, iconsHelper)
  }

   override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

   override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

   override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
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

}
