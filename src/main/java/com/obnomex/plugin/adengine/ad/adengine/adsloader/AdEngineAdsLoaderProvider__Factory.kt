/*
 * Creates AdEngineAdsLoaderProvider for Toothpick by resolving its two factories from the
 * requesting scope.
 */
package com.obnomex.plugin.adengine.ad.adengine.adsloader

import toothpick.Factory
import toothpick.Scope

class AdEngineAdsLoaderProvider__Factory : Factory<AdEngineAdsLoaderProvider> {
   /**
    * Every flag is false, so the provider is unscoped and each injection receives a separate
    * instance with its own null-initialised properties.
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

   override fun createInstance(scope: Scope): AdEngineAdsLoaderProvider {
      val targetScope: Scope = getTargetScope(scope)
      // Both dependencies are also resolved through Toothpick, so building the provider builds an
      // AdEngineAdsLoader.Factory and an AdsLoaderAdHandlerFactory as well, together with their
      // own dependencies.
      return AdEngineAdsLoaderProvider(targetScope.getInstance(AdEngineAdsLoader.Factory::class.java) as AdEngineAdsLoader.Factory, targetScope.getInstance(AdsLoaderAdHandlerFactory::class.java) as AdsLoaderAdHandlerFactory)
   }

   override fun getTargetScope(scope: Scope): Scope {
      return scope
   }
}
