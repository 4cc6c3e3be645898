/*
 * Builds AdEngineAdItemTransformer.Factory for Toothpick by taking each of its five constructor
 * dependencies from the requesting scope.
 */
package com.obnomex.plugin.adengine.ad.adengine

import fr.m6.m6replay.analytics.feature.PlayerAdTaggingPlan
import com.obnomex.plugin.adengine.reporter.AdEngineReporterFactory
import com.obnomex.plugin.adengine.reporter.AdEngineTracker
import com.obnomex.feature.player.domain.config.PlayerConfig
import app.pictureinpicture.PictureInPictureAdActions as PictureInPictureHandler
import toothpick.Factory
import toothpick.Scope

class `AdEngineAdItemTransformer$Factory__Factory` : Factory<AdEngineAdItemTransformer.Factory> {
   /**
    * All five annotation checks answer false, so the type is unscoped, not a singleton and not
    * releasable, and each injection gets a fresh Factory.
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

   override fun createInstance(scope: Scope): AdEngineAdItemTransformer.Factory {
      val targetScope: Scope = getTargetScope(scope)
      // Arguments follow the constructor order: tagging plan, tracker, reporter factory, player
      // config, then the picture-in-picture handler, which is the only nullable parameter and is
      // passed without a cast.
      return AdEngineAdItemTransformer.Factory(targetScope.getInstance(PlayerAdTaggingPlan::class.java) as PlayerAdTaggingPlan, targetScope.getInstance(AdEngineTracker::class.java) as AdEngineTracker, targetScope.getInstance(AdEngineReporterFactory::class.java) as AdEngineReporterFactory, targetScope.getInstance(PlayerConfig::class.java) as PlayerConfig, targetScope.getInstance(PictureInPictureHandler::class.java))
   }

   override fun getTargetScope(scope: Scope): Scope {
      return scope
   }
}
