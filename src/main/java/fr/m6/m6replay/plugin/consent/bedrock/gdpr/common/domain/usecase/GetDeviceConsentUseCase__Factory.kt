/*
 * Lets Toothpick build GetDeviceConsentUseCase by resolving its seven dependencies from the given
 * scope. They are passed positionally, so each lookup must match the constructor parameter at that
 * position. The encode-and-write use case comes from the tcf package. The repository, updater and
 * tagging plan come from other imports, and the remaining three use cases come from this package.
 */
package fr.m6.m6replay.plugin.consent.bedrock.gdpr.common.domain.usecase

import analytics.DeviceConsentTaggingPlan
import com.obnomex.feature.consent.device.domain.DeviceConsentRepository
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.domain.usecase.EncodeAndWriteConsentStringUseCase
import com.obnomex.feature.consent.device.manager.DeviceConsentUpdater as DeviceConsentConsumer
import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName", "RedundantVisibilityModifier")
public class GetDeviceConsentUseCase__Factory : Factory<GetDeviceConsentUseCase> {
  public override fun createInstance(scope: Scope): GetDeviceConsentUseCase {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance<DeviceConsentRepository>(DeviceConsentRepository::class.java)
    // DeviceConsentConsumer aliases DeviceConsentUpdater, so this resolves the updater binding.
    val param2 = targetScope.getInstance<DeviceConsentConsumer>(DeviceConsentConsumer::class.java)
    val param3 = targetScope.getInstance<MapDeviceConsentToConsentStringUseCase>(fr.m6.m6replay.plugin.consent.bedrock.gdpr.common.domain.usecase.MapDeviceConsentToConsentStringUseCase::class.java)
    val param4 = targetScope.getInstance<UnsetConsentStringForInvalidDeviceConsentUseCase>(fr.m6.m6replay.plugin.consent.bedrock.gdpr.common.domain.usecase.UnsetConsentStringForInvalidDeviceConsentUseCase::class.java)
    val param5 = targetScope.getInstance<EncodeAndWriteConsentStringUseCase>(fr.m6.m6replay.plugin.consent.bedrock.tcf.common.domain.usecase.EncodeAndWriteConsentStringUseCase::class.java)
    val param6 = targetScope.getInstance<GdprUpdateDeviceConsentUseCase>(fr.m6.m6replay.plugin.consent.bedrock.gdpr.common.domain.usecase.GdprUpdateDeviceConsentUseCase::class.java)
    val param7 = targetScope.getInstance<DeviceConsentTaggingPlan>(DeviceConsentTaggingPlan::class.java)
    return GetDeviceConsentUseCase(param1, param2, param3, param4, param5, param6, param7)
  }

  /**
   * This flag and the four below all return false, meaning no singleton, releasable or scope
   * annotation is declared.
   */
  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  public override fun hasScopeAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false

  /**
   * Lookups happen in the caller's scope unchanged.
   */
  public override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
}
