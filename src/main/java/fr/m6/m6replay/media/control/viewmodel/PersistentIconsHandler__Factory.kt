/*
 * Toothpick factory that creates a PersistentIconsHandler from the given scope, passing the named
 * icon type and the icons helper in constructor order.
 */
package fr.m6.m6replay.media.control.viewmodel

import fr.m6.m6replay.feature.layout.binder.IconsHelper
import fr.m6.m6replay.feature.layout.configuration.ServiceIconType
import toothpick.Factory
import toothpick.Scope

class PersistentIconsHandler__Factory : Factory<PersistentIconsHandler> {
  override fun hasReleasableAnnotation() = false

  override fun createInstance(scope: Scope): PersistentIconsHandler {
    val scopeWithAnnotation = getTargetScope(scope)
    // The string must match the qualifier's full class name; if it does not, the lookup misses the
    // named binding.
    return PersistentIconsHandler(scopeWithAnnotation.getInstance(ServiceIconType::class.java, "fr.m6.m6replay.feature.layout.configuration.PlayerServiceIconType") as ServiceIconType,
        scopeWithAnnotation.getInstance(IconsHelper::class.java) as IconsHelper)
  }

  /**
   * Lookups use the scope passed in unchanged, since the class has no scope annotation to redirect
   * them.
   */
  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasProvidesReleasableAnnotation() = false

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasScopeAnnotation() = false

  override fun hasSingletonAnnotation() = false
}
