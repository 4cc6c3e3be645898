/*
 * Supplies ConsentTask instances to Toothpick: createInstance looks up the consent preferences
 * repository, the device consent repository and the default device consent use case in the
 * requesting scope, then constructs the task with them.
 */
package fr.m6.m6replay.feature.splash.domain.usecase.tasks;

import toothpick.Factory;
import toothpick.Scope;

public final class ConsentTask__Factory implements Factory<ConsentTask> {
  @Override
  public ConsentTask createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    bi.ConsentPreferencesRepository consentPreferencesRepository = targetScope.getInstance(bi.ConsentPreferencesRepository.class);
    di.DeviceConsentRepository deviceConsentRepository = targetScope.getInstance(di.DeviceConsentRepository.class);
    // The GetDefaultDeviceConsentUseCase is itself requested from the scope, so Toothpick builds
    // it through its own binding or factory before the task exists.
    fr.m6.m6replay.feature.consent.common.usecase.GetDefaultDeviceConsentUseCase getDefaultDeviceConsentUseCase = targetScope.getInstance(fr.m6.m6replay.feature.consent.common.usecase.GetDefaultDeviceConsentUseCase.class);
    return new ConsentTask(
        consentPreferencesRepository
        ,deviceConsentRepository
        ,getDefaultDeviceConsentUseCase
    );
  }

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

  /**
   * All five marker methods return false, so the task is never cached as a singleton.
   */
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
