/*
 * Toothpick factory that builds AdExoPlayerComponent from the Context and the HTTP data source
 * factory found in the given scope.
 */
package com.obnomex.plugin.adengine.player

import android.content.Context
import androidx.media3.datasource.HttpDataSource
import toothpick.Factory
import toothpick.Scope

class AdExoPlayerComponent__Factory :
    Factory<AdExoPlayerComponent> {

  override fun createInstance(scope: Scope): AdExoPlayerComponent {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(Context::class.java) as Context
    // This factory is looked up under the AdEngineHttpDataSourceFactory qualifier from the player
    // domain annotation package, so a binding must exist under exactly that fully qualified name.
    val param2 = targetScope.getInstance(HttpDataSource.Factory::class.java, "com.obnomex.feature.player.domain.annotation.AdEngineHttpDataSourceFactory") as HttpDataSource.Factory
    val adExoPlayerComponent = AdExoPlayerComponent(param1, param2)
    return adExoPlayerComponent
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * All flags are false, so every injection gets a new component, each with its own lazily created
   * player.
   */
  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
