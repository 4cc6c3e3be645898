/*
 * Supplies AdsLoaderAdItemTransformer to Toothpick, and because the class takes no dependencies
 * the scope is never consulted.
 */
package com.obnomex.plugin.adengine.ad.adengine.adsloader

import toothpick.Factory
import toothpick.Scope

class AdsLoaderAdItemTransformer__Factory : Factory<AdsLoaderAdItemTransformer> {
   /**
    * All flags are false, so each injection gets a new transformer rather than a shared one.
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

   /**
    * Calls the no-argument constructor directly, and getTargetScope is not used because nothing is
    * looked up.
    */
   override fun createInstance(scope: Scope): AdsLoaderAdItemTransformer {
      return AdsLoaderAdItemTransformer()
   }

   override fun getTargetScope(scope: Scope): Scope {
      return scope
   }
}
