/*
 * Creates IconsHelper for Toothpick and takes its IconsProvider and ServiceIconsProvider from the
 * root scope rather than the requesting one. The singleton and scope flags are true, matching the
 * @Singleton annotation, so the injector treats it as one instance bound to the root scope. Both
 * releasable flags are false.
 */
package fr.m6.m6replay.feature.layout.binder

import drawable.IconsProvider
import layoutbinder.ServiceIconsProvider
import toothpick.Factory
import toothpick.Scope

class IconsHelper__Factory : Factory<IconsHelper> {
  override fun getTargetScope(scope: Scope): Scope {
    return scope.getRootScope()
  }

  override fun createInstance(scope: Scope): IconsHelper {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(IconsProvider::class.java)
    val param2 = targetScope.getInstance(ServiceIconsProvider::class.java)
    return IconsHelper(iconsProvider = param1, serviceIconsProvider = param2)
  }

  override fun hasSingletonAnnotation(): Boolean {
    return true
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return true
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
