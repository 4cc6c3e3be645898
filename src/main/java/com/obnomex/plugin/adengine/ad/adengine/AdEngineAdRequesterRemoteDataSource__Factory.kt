/*
 * Builds AdEngineAdRequesterRemoteDataSource for Toothpick from an OkHttpClient and an
 * AdEngineTracker found in the requesting scope.
 */
package com.obnomex.plugin.adengine.ad.adengine

import com.obnomex.plugin.adengine.reporter.AdEngineTracker
import okhttp3.OkHttpClient
import toothpick.Factory
import toothpick.Scope

class AdEngineAdRequesterRemoteDataSource__Factory : Factory<AdEngineAdRequesterRemoteDataSource> {
   /**
    * All flags are false, so the data source is unscoped and a new instance is made for every
    * injection.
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

   override fun createInstance(scope: Scope): AdEngineAdRequesterRemoteDataSource {
      val targetScope: Scope = getTargetScope(scope)
      // The client is looked up by name, using the full class name of the AdEngineOkHttpClient
      // qualifier, so only the client bound under that qualifier matches, and renaming or moving
      // the annotation breaks this lookup.
      return AdEngineAdRequesterRemoteDataSource(targetScope.getInstance(OkHttpClient::class.java, "com.obnomex.plugin.adengine.inject.AdEngineOkHttpClient") as OkHttpClient, targetScope.getInstance(AdEngineTracker::class.java) as AdEngineTracker)
   }

   override fun getTargetScope(scope: Scope): Scope {
      return scope
   }
}
