/*
 * Toothpick factory that builds LocalProgramTemplateBinder, resolving its icon type config, icons
 * helper and dispatcher provider from the scope passed in.
 */
package com.obnomex.shared.mobile.feature.offline.programs.presentation

import com.obnomex.tornado.drawable.IconsHelper
import com.obnomex.utils.coroutines.DispatcherProvider
import fr.m6.m6replay.feature.layout.binder.TemplateServiceIconTypeConfig
import toothpick.Factory
import toothpick.Scope

class LocalProgramTemplateBinder__Factory : Factory<LocalProgramTemplateBinder> {
  override fun createInstance(scope: Scope): LocalProgramTemplateBinder {
    // getTargetScope returns the given scope, so all three dependencies are looked up in the
    // caller's scope and then passed by name to the constructor.
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(TemplateServiceIconTypeConfig::class.java) as TemplateServiceIconTypeConfig
    val param2 = targetScope.getInstance(IconsHelper::class.java) as IconsHelper
    val param3 = targetScope.getInstance(DispatcherProvider::class.java) as DispatcherProvider
    return LocalProgramTemplateBinder(
        templateServiceIconTypeConfig = param1,
        iconsHelper = param2,
        dispatcherProvider = param3
    )
  }

  /**
   * No scope, singleton or releasable annotation is reported for the binder.
   */
  override fun hasScopeAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun getTargetScope(scope: Scope): Scope = scope
}
