/*
 * Builds AdsLoaderAdHandlerFactory for Toothpick, resolving its requester factory, layout ad
 * limiter factory and item transformer from the calling scope.
 */
package com.obnomex.plugin.adengine.ad.adengine.adsloader

import com.obnomex.component.ad.limiter.layout.LayoutAdLimiterFactory
import com.obnomex.plugin.adengine.ad.adengine.AdEngineAdRequester
import toothpick.Factory
import toothpick.Scope

class AdsLoaderAdHandlerFactory__Factory : Factory<AdsLoaderAdHandlerFactory> {
   /**
    * None of the scope, singleton or releasable flags is set, so a new instance is created per
    * injection and nothing is released along with the scope.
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

   override fun createInstance(scope: Scope): com.obnomex.plugin.adengine.ad.adengine.adsloader.AdsLoaderAdHandlerFactory {
      val targetScope: Scope = getTargetScope(scope)
      // Resolving AdEngineAdRequester.Factory here also pulls in its data source and tagging plan,
      // so the scope must be able to supply those too.
      return AdsLoaderAdHandlerFactory(targetScope.getInstance(AdEngineAdRequester.Factory::class.java) as AdEngineAdRequester.Factory, targetScope.getInstance(LayoutAdLimiterFactory::class.java) as LayoutAdLimiterFactory, targetScope.getInstance(AdsLoaderAdItemTransformer::class.java) as AdsLoaderAdItemTransformer)
   }

   override fun getTargetScope(scope: Scope): Scope {
      return scope
   }
}
