/*
 * Lets Toothpick build GdprUpdateDeviceConsentUseCase. createInstance pulls the repository, the
 * supplier, the updater and the tagging plan from the given scope. It passes them positionally, so
 * the lookups must keep the constructor's parameter order.
 */
package fr.m6.m6replay.plugin.consent.bedrock.gdpr.common.domain.usecase

import analytics.DeviceConsentTaggingPlan
import com.obnomex.feature.consent.device.domain.DeviceConsentRepository
import com.obnomex.feature.consent.device.manager.DeviceConsentUpdater as DeviceConsentConsumer
import com.obnomex.feature.consent.device.manager.DeviceConsentSupplier
import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName", "RedundantVisibilityModifier")
public class GdprUpdateDeviceConsentUseCase__Factory : Factory<GdprUpdateDeviceConsentUseCase> {
  public override fun createInstance(scope: Scope): GdprUpdateDeviceConsentUseCase {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance<DeviceConsentRepository>(DeviceConsentRepository::class.java)
    val param2 = targetScope.getInstance<DeviceConsentSupplier>(DeviceConsentSupplier::class.java)
    // DeviceConsentConsumer is an import alias of DeviceConsentUpdater, so the binding looked up
    // here is the one for DeviceConsentUpdater.
    val param3 = targetScope.getInstance<DeviceConsentConsumer>(DeviceConsentConsumer::class.java)
    val param4 = targetScope.getInstance<DeviceConsentTaggingPlan>(DeviceConsentTaggingPlan::class.java)
    return GdprUpdateDeviceConsentUseCase(param1, param2, param3, param4)
  }

  /**
   * Each flag answers false, so no singleton, releasable or scope handling is declared for this
   * use case.
   */
  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  public override fun hasScopeAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false

  /**
   * Dependencies come from the scope passed in, not a parent or annotated one.
   */
  public override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
}
