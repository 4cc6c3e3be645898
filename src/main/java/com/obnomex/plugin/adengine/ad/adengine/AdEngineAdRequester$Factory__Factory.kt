/*
 * Creates AdEngineAdRequester.Factory for Toothpick, resolving its data source and tagging plan
 * from the scope it is asked from.
 */
package com.obnomex.plugin.adengine.ad.adengine

import fr.m6.m6replay.analytics.feature.PlayerAdTaggingPlan
import datasource.AdEngineAdRequesterDataSource
import toothpick.Factory
import toothpick.Scope

class `AdEngineAdRequester$Factory__Factory` : Factory<AdEngineAdRequester.Factory> {
   /**
    * Every annotation flag is false, so Toothpick treats the binding as unscoped and builds a new
    * Factory on each request.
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

   override fun createInstance(scope: Scope): AdEngineAdRequester.Factory {
      val targetScope: Scope = getTargetScope(scope)
      // The data source is looked up by its AdEngineAdRequesterDataSource interface, so the
      // requester receives whichever implementation the scope binds to it.
      return AdEngineAdRequester.Factory(targetScope.getInstance(AdEngineAdRequesterDataSource::class.java) as AdEngineAdRequesterDataSource, targetScope.getInstance(PlayerAdTaggingPlan::class.java) as PlayerAdTaggingPlan)
   }

   override fun getTargetScope(scope: Scope): Scope {
      return scope
   }
}
