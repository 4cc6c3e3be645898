/*
 * Toothpick factory for LocalVideoTemplateBinder: it pulls the icon type config, the icons helper
 * and the download action factory from the scope it receives and passes them to the constructor by
 * name.
 */
package fr.m6.m6replay.feature.offline.video.presentation

import fr.m6.m6replay.feature.layout.binder.IconsHelper
import fr.m6.m6replay.feature.layout.binder.TemplateServiceIconTypeConfig
import layoutbinder.TemplateDownloadActionFactory
import toothpick.Factory
import toothpick.Scope

class LocalVideoTemplateBinder__Factory : Factory<LocalVideoTemplateBinder> {

  public override fun createInstance(scope: Scope): LocalVideoTemplateBinder {
    val targetScope = getTargetScope(scope)
    return LocalVideoTemplateBinder(
      templateServiceIconTypeConfig = targetScope.getInstance(TemplateServiceIconTypeConfig::class.java),
      iconsHelper = targetScope.getInstance(IconsHelper::class.java),
      downloadActionFactory = targetScope.getInstance(TemplateDownloadActionFactory::class.java)
    )
  }

  /**
   * Dependencies are resolved from the caller's scope itself, with no lookup of another scope.
   */
  public override fun getTargetScope(scope: Scope): Scope = scope

  /**
   * All five annotation flags return false, so the factory declares no scope, singleton or
   * releasable binding.
   */
  public override fun hasScopeAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false

  public override fun hasReleasableAnnotation(): Boolean = false
}
