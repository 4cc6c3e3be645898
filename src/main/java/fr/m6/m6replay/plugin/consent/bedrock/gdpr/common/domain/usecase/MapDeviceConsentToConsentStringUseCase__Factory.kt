/*
 * Creates MapDeviceConsentToConsentStringUseCase for Toothpick. It looks up each of the five
 * constructor dependencies by class in the scope it is called with and passes them in declaration
 * order. It reports no scope, singleton or releasable annotation, and createInstance constructs a
 * new use case on every call.
 */
package fr.m6.m6replay.plugin.consent.bedrock.gdpr.common.domain.usecase

import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.api.TcfServer
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.domain.InitialTcfStateFactory
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.domain.usecase.GetTcfConfigUseCase
import form.navigation.FormStateSource
import config.Config as Config2
import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName", "RedundantVisibilityModifier")
public class MapDeviceConsentToConsentStringUseCase__Factory : Factory<MapDeviceConsentToConsentStringUseCase> {
  public override fun createInstance(scope: Scope): MapDeviceConsentToConsentStringUseCase {
    val targetScope = getTargetScope(scope)
    // The casts assume the scope returns the requested type; param1 to param5 must stay in
    // constructor parameter order.
    val param1 = targetScope.getInstance(GetTcfConfigUseCase::class.java) as GetTcfConfigUseCase
    val param2 = targetScope.getInstance(TcfServer::class.java) as TcfServer
    val param3 = targetScope.getInstance(InitialTcfStateFactory::class.java) as InitialTcfStateFactory
    val param4 = targetScope.getInstance(FormStateSource::class.java) as FormStateSource
    val param5 = targetScope.getInstance(Config2::class.java) as Config2
    return MapDeviceConsentToConsentStringUseCase(param1, param2, param3, param4, param5)
  }

  /**
   * Dependencies resolve in the caller's own scope, not in a parent or named scope.
   */
  public override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  public override fun hasScopeAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false
}
