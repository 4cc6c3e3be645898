/*
 * Supplies AdEngineAdsLoader.Factory to Toothpick, taking an Android Context, a DispatcherProvider
 * and the PlayerConfig from the calling scope.
 */
package com.obnomex.plugin.adengine.ad.adengine.adsloader

import android.content.Context
import com.obnomex.feature.player.domain.config.PlayerConfig
import com.obnomex.utils.coroutines.DispatcherProvider
import toothpick.Factory
import toothpick.Scope

class `AdEngineAdsLoader$Factory__Factory` : Factory<AdEngineAdsLoader.Factory> {
   /**
    * No scope, singleton or releasable flag is set, so each request yields a new Factory built in
    * the scope passed in.
    */
   override fun hasScopeAnnotation(): Boolean {
      return false
   }

   override fun hasSingletonAnnotation(): Boolean {
      return false
   }

   override fun hasProvidesSingletonAnnotation(): Boolean {
      return false
   }

   override fun hasReleasableAnnotation(): Boolean {
      return false
   }

   override fun hasProvidesReleasableAnnotation(): Boolean {
      return false
   }

   override fun createInstance(scope: Scope): AdEngineAdsLoader.Factory {
      val targetScope: Scope = getTargetScope(scope)
      // The Context is whatever the scope binds to Context, because this factory does not choose
      // between an application and an activity context.
      return AdEngineAdsLoader.Factory(targetScope.getInstance(Context::class.java) as Context, targetScope.getInstance(DispatcherProvider::class.java) as DispatcherProvider, targetScope.getInstance(PlayerConfig::class.java) as PlayerConfig)
   }

   override fun getTargetScope(scope: Scope): Scope {
      return scope
   }
}
