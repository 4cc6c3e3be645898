/*
 * Toothpick factory that builds a GemiusAudienceTaggingPlan by taking a Context and a
 * GemiusAudienceApi from the given scope, in constructor order. All annotation flags return false,
 * so each createInstance call yields a new plan.
 */
package fr.m6.m6replay.analytics.gemiusaudience

import android.content.Context
import fr.m6.m6replay.plugin.gemius.sdk.api.GemiusAudienceApi
import toothpick.Factory
import toothpick.Scope

class GemiusAudienceTaggingPlan__Factory : Factory<GemiusAudienceTaggingPlan> {

  override fun createInstance(scope: Scope): GemiusAudienceTaggingPlan =
      getTargetScope(scope).let { targetScope -> (targetScope.getInstance(Context::class.java) as Context).let { param1 -> (targetScope.getInstance(GemiusAudienceApi::class.java) as GemiusAudienceApi).let { param2 -> GemiusAudienceTaggingPlan(param1,param2) } } }

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false


}
