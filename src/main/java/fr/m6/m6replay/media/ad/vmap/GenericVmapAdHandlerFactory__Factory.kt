/*
 * Toothpick factory that builds GenericVmapAdHandlerFactory by resolving its seven constructor
 * arguments from a scope.
 */
package fr.m6.m6replay.media.ad.vmap

import app.tracking2.AdListener
import app.tracking2.PlayerErrorListener
import app.config.sources.RemoteConfig
import fr.m6.m6replay.manager.LayoutAdLimiterFactory
import network.AdUserAgentInterceptor
import app.pictureinpicture.PictureInPictureAdActions
import app.timing.ClockRepository
import toothpick.Factory
import toothpick.Scope

class GenericVmapAdHandlerFactory__Factory : Factory<GenericVmapAdHandlerFactory> {
  /**
   * A new handler factory, and so a new OkHttpClient, is built on every call.
   */
  override fun createInstance(scope: Scope): GenericVmapAdHandlerFactory {
    val targetScope = getTargetScope(scope)
    // Each dependency is looked up by class in the scope and cast, in the order the constructor
    // declares them.
    val param1 = targetScope.getInstance(ClockRepository::class.java) as ClockRepository
    val param2 = targetScope.getInstance(LayoutAdLimiterFactory::class.java) as LayoutAdLimiterFactory
    val param3 = targetScope.getInstance(AdListener::class.java) as AdListener
    val param4 = targetScope.getInstance(PlayerErrorListener::class.java) as PlayerErrorListener
    val param5 = targetScope.getInstance(AdUserAgentInterceptor::class.java) as AdUserAgentInterceptor
    val param6 = targetScope.getInstance(RemoteConfig::class.java) as RemoteConfig
    // No cast here, matching the nullable adSettings parameter.
    val param7 = targetScope.getInstance(PictureInPictureAdActions::class.java)
    return GenericVmapAdHandlerFactory(param1, param2, param3, param4, param5, param6, param7)
  }

  /**
   * Lookups use the scope passed in unchanged.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * These flags all report false: the class carries no releasable, scope or singleton annotation,
   * and neither do its providers.
   */
  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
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
}
