/*
 * Toothpick factory that builds ContentAdvisoryViewHandler from four scope lookups, made in
 * constructor order. Every annotation flag is false, so the factory asks the scope to keep no
 * instance.
 */
package com.obnomex.feature.player.presentation.control

import com.obnomex.component.bundle.models.ServiceIconType
import fr.m6.m6replay.feature.layout.binder.IconsHelper
import com.obnomex.feature.player.domain.config.PlayerConfig
import com.obnomex.utils.coroutines.DispatcherProvider
import toothpick.Factory
import toothpick.Scope

class ContentAdvisoryViewHandler__Factory : Factory<ContentAdvisoryViewHandler> {
  override fun createInstance(scope: Scope): ContentAdvisoryViewHandler {
    val currentScope = getTargetScope(scope)
    val param1 = currentScope.getInstance(PlayerConfig::class.java) as PlayerConfig
    // The service icon type is looked up under the fully qualified name of its qualifier
    // annotation, matching @PlayerServiceIconType on the constructor parameter. The binding must
    // therefore be registered under that name, or this lookup fails.
    val param2 = currentScope.getInstance(ServiceIconType::class.java, "fr.m6.m6replay.feature.layout.configuration.PlayerServiceIconType") as ServiceIconType
    val param3 = currentScope.getInstance(IconsHelper::class.java) as IconsHelper
    val param4 = currentScope.getInstance(DispatcherProvider::class.java) as DispatcherProvider
    return ContentAdvisoryViewHandler(param1, param2, param3, param4)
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
