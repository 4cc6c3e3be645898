/*
 * Creates the TCF-package UpdateDeviceConsentUseCase for Toothpick. It shares its simple name with
 * the GDPR-package class but is built from an account consent server, an AppManager and a device
 * consent producer, each resolved by class from the requesting scope.
 */
package fr.m6.m6replay.plugin.consent.bedrock.tcf.common.domain.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class UpdateDeviceConsentUseCase__Factory implements Factory<UpdateDeviceConsentUseCase> {
  @Override
  public UpdateDeviceConsentUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    server.AccountConsentServer accountConsentServer = targetScope.getInstance(server.AccountConsentServer.class);
    fr.m6.m6replay.manager.AppManager appManager = targetScope.getInstance(fr.m6.m6replay.manager.AppManager.class);
    device.DeviceConsentProducer deviceConsentProducer = targetScope.getInstance(device.DeviceConsentProducer.class);
    return new UpdateDeviceConsentUseCase(
        accountConsentServer
        ,appManager
        ,deviceConsentProducer
    );
  }

  /**
   * Returning the argument means the three lookups use the scope passed to createInstance, with no
   * narrower or named scope chosen.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
