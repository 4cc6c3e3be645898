/*
 * Builds GetDeviceConsentUseCase for the Toothpick injector. createInstance asks getTargetScope
 * for the scope, looks up each of the seven constructor dependencies by class in it, and passes
 * them to the constructor by parameter name. getTargetScope returns the caller's scope unchanged
 * and every annotation flag is false. As a result, each call builds a new instance from whichever
 * scope is passed in, without singleton or releasable handling.
 */
package fr.m6.m6replay.plugin.consent.bedrock.tcf.common.domain.usecase

import com.obnomex.feature.consent.device.domain.usecase.DefaultUpdateDeviceConsentUseCase
import com.obnomex.feature.consent.device.manager.DeviceConsentUpdater as DeviceConsentConsumer
import com.obnomex.feature.consent.device.domain.DeviceConsentRepository
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.api.TcfServer
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.domain.InitialTcfStateFactory
import fr.m6.m6replay.plugin.consent.tcf.utils.domain.usecase.DecodeTcStringUseCase
import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName", "RedundantVisibilityModifier")
public class GetDeviceConsentUseCase__Factory : Factory<GetDeviceConsentUseCase> {
  /**
   * Lookups run in the order param1 to param7 before the constructor is called. The casts only
   * restate the types already requested.
   */
  @Suppress("UNCHECKED_CAST", "USELESS_CAST")
  public override fun createInstance(scope: Scope): GetDeviceConsentUseCase {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(DeviceConsentRepository::class.java)
    val param2 = targetScope.getInstance(InitialTcfStateFactory::class.java)
    val param3 = targetScope.getInstance(TcfServer::class.java)
    // DeviceConsentConsumer is an import alias, so this requests the DeviceConsentUpdater binding.
    val param4 = targetScope.getInstance(DeviceConsentConsumer::class.java)
    val param5 = targetScope.getInstance(DecodeTcStringUseCase::class.java)
    val param6 = targetScope.getInstance(EncodeAndWriteConsentStringUseCase::class.java)
    val param7 = targetScope.getInstance(DefaultUpdateDeviceConsentUseCase::class.java)
    return GetDeviceConsentUseCase(
      deviceConsentRepository = param1 as DeviceConsentRepository,
      tcfStateFactory = param2 as InitialTcfStateFactory,
      tcfServer = param3 as TcfServer,
      deviceConsentConsumer = param4 as DeviceConsentConsumer,
      decodeTcStringUseCase = param5 as DecodeTcStringUseCase,
      encodeAndWriteConsentStringUseCase = param6 as EncodeAndWriteConsentStringUseCase,
      updateDeviceConsentUseCase = param7 as DefaultUpdateDeviceConsentUseCase
    )
  }

  public override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  /**
   * Returning false from all five flags tells Toothpick the created instance is neither singleton,
   * scoped nor releasable.
   */
  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasScopeAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false
}
