/*
 * Toothpick factory that resolves Context, GemiusAudienceApi, DeviceConsentSupplier and
 * UserManager2 from the given scope in constructor order and builds a
 * LegacyGemiusAudienceTaggingPlan. The plan subscribes to the consent stream in its init block, so
 * each createInstance call opens a new subscription. All annotation flags return false, so this
 * factory asks for no singleton or scoped instance.
 */
package fr.m6.m6replay.analytics.gemiusaudience

import android.content.Context
import com.obnomex.feature.consent.device.manager.DeviceConsentSupplier
import fr.m6.m6replay.user.UserManager2
import fr.m6.m6replay.plugin.gemius.sdk.api.GemiusAudienceApi
import toothpick.Factory
import toothpick.Scope

class LegacyGemiusAudienceTaggingPlan__Factory : Factory<LegacyGemiusAudienceTaggingPlan> {

  override fun createInstance(scope: Scope): LegacyGemiusAudienceTaggingPlan =
      getTargetScope(scope).let { targetScope -> (targetScope.getInstance(Context::class.java) as Context).let { param1 -> (targetScope.getInstance(GemiusAudienceApi::class.java) as GemiusAudienceApi).let { param2 -> (targetScope.getInstance(DeviceConsentSupplier::class.java) as DeviceConsentSupplier).let { param3 -> (targetScope.getInstance(UserManager2::class.java) as UserManager2).let { param4 -> LegacyGemiusAudienceTaggingPlan(param1,param2,param3,param4) } } } } }

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false


}
