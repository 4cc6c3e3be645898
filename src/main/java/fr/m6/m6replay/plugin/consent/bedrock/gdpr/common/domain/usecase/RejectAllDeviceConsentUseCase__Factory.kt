/*
 * Builds RejectAllDeviceConsentUseCase for Toothpick by resolving its filter and GDPR update use
 * cases from the requesting scope. It passes them in constructor order. All five annotation
 * queries answer false, and each createInstance call builds a new instance.
 */
package fr.m6.m6replay.plugin.consent.bedrock.gdpr.common.domain.usecase

import com.obnomex.feature.consent.device.domain.usecase.FilterDeviceConsentUseCase
import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName", "RedundantVisibilityModifier")
public class RejectAllDeviceConsentUseCase__Factory : Factory<RejectAllDeviceConsentUseCase> {
  public override fun createInstance(scope: Scope): RejectAllDeviceConsentUseCase {
    val targetScope = getTargetScope(scope)
    // Lookups use whatever getTargetScope returns, which is the incoming scope unchanged.
    val param1 = targetScope.getInstance(FilterDeviceConsentUseCase::class.java) as FilterDeviceConsentUseCase
    val param2 = targetScope.getInstance(GdprUpdateDeviceConsentUseCase::class.java) as GdprUpdateDeviceConsentUseCase
    return RejectAllDeviceConsentUseCase(param1, param2)
  }

  public override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  public override fun hasScopeAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false
}
