/*
 * Creates the GDPR-package UpdateDeviceConsentUseCase for Toothpick. It resolves an account
 * consent server, a consent repository and two device consent repositories from the requesting
 * scope and passes them to the constructor in that order.
 */
package fr.m6.m6replay.plugin.consent.bedrock.gdpr.common.domain.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class UpdateDeviceConsentUseCase__Factory implements Factory<UpdateDeviceConsentUseCase> {
  @Override
  public UpdateDeviceConsentUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ai.AccountConsentServer accountConsentServer = targetScope.getInstance(ai.AccountConsentServer.class);
    lp.ConsentRepository consentRepository = targetScope.getInstance(lp.ConsentRepository.class);
    di.DeviceConsentGdprRepository deviceConsentGdprRepository = targetScope.getInstance(di.DeviceConsentGdprRepository.class);
    // DeviceConsentGdprRepository and DeviceConsentRepository are separate bindings looked up by
    // class, so each needs its own registration in the scope.
    di.DeviceConsentRepository deviceConsentRepository = targetScope.getInstance(di.DeviceConsentRepository.class);
    return new UpdateDeviceConsentUseCase(
        accountConsentServer
        ,consentRepository
        ,deviceConsentGdprRepository
        ,deviceConsentRepository
    );
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Every marker method returns false, so Toothpick makes a new use case on each request.
   */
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
