/*
 * Lets Toothpick build AcceptAllDeviceConsentUseCase. createInstance takes the given scope as its
 * target, fetches the filter use case and then the GDPR update use case from it, and passes them
 * in constructor order.
 */
package fr.m6.m6replay.plugin.consent.bedrock.gdpr.common.domain.usecase

import com.obnomex.feature.consent.device.domain.usecase.FilterDeviceConsentUseCase
import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName", "RedundantVisibilityModifier")
public class AcceptAllDeviceConsentUseCase__Factory : Factory<AcceptAllDeviceConsentUseCase> {
  public override fun createInstance(scope: Scope): AcceptAllDeviceConsentUseCase {
    val targetScope = getTargetScope(scope)
    // The filter use case comes from another package, so its type is written out in full here.
    val param1 = targetScope.getInstance<FilterDeviceConsentUseCase>(com.obnomex.feature.consent.device.domain.usecase.FilterDeviceConsentUseCase::class.java)
    val param2 = targetScope.getInstance<GdprUpdateDeviceConsentUseCase>(fr.m6.m6replay.plugin.consent.bedrock.gdpr.common.domain.usecase.GdprUpdateDeviceConsentUseCase::class.java)
    return AcceptAllDeviceConsentUseCase(param1, param2)
  }

  /**
   * This flag and the four below all answer false, so no singleton, releasable or scope annotation
   * is reported.
   */
  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  public override fun hasScopeAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false

  /**
   * Returning the scope unchanged means dependencies are resolved where the request is made.
   */
  public override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
}
