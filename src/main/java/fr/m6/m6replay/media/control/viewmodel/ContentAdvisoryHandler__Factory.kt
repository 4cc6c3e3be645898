/*
 * Toothpick factory that builds a ContentAdvisoryHandler by fetching its three dependencies from
 * the given scope and casting each one to its declared type.
 */
package fr.m6.m6replay.media.control.viewmodel

import app.config.sources.RemoteConfig
import fr.m6.m6replay.feature.layout.binder.IconsHelper
import fr.m6.m6replay.feature.layout.configuration.ServiceIconType
import toothpick.Factory
import toothpick.Scope

class ContentAdvisoryHandler__Factory : Factory<ContentAdvisoryHandler> {
  override fun hasReleasableAnnotation() = false

  override fun createInstance(scope: Scope): ContentAdvisoryHandler {
    val scopeWithAnnotation = getTargetScope(scope)
    // The icon type is fetched by the qualifier annotation's full class name, so it resolves only
    // to a ServiceIconType bound under that name, not to an unnamed binding.
    return ContentAdvisoryHandler(scopeWithAnnotation.getInstance(RemoteConfig::class.java) as RemoteConfig,
        scopeWithAnnotation.getInstance(ServiceIconType::class.java, "fr.m6.m6replay.feature.layout.configuration.PlayerServiceIconType") as ServiceIconType,
        scopeWithAnnotation.getInstance(IconsHelper::class.java) as IconsHelper)
  }

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasProvidesReleasableAnnotation() = false

  /**
   * Every annotation flag is false, so Toothpick treats the handler as neither singleton nor
   * releasable.
   */
  override fun hasProvidesSingletonAnnotation() = false

  override fun hasScopeAnnotation() = false

  override fun hasSingletonAnnotation() = false
}
