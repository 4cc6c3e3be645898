package fr.m6.m6replay.plugin.consent.bedrock.gdpr.common.api;

import replay.app.common.config.ConfigStore;
import replay.app.common.settings.data.SettingsRepository;

import fr.m6.m6replay.feature.gdpr.api.ConsentPayloadFactory;

import toothpick.Factory;
import toothpick.Scope;

import y.x_2;

public final class GdprServerImpl__Factory implements Factory<GdprServerImpl> {

  @Override
  public GdprServerImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // All four dependencies come from the caller's scope, because getTargetScope returns it
    // unchanged.
    x_2 gdprRequestClient = targetScope.getInstance(x_2.class);
    SettingsRepository settingsRepository = targetScope.getInstance(SettingsRepository.class);
    ConfigStore configStore = targetScope.getInstance(ConfigStore.class);
    ConsentPayloadFactory consentPayloadFactory = targetScope.getInstance(ConsentPayloadFactory.class);
    // Argument order must match the GdprServerImpl constructor.
    return new GdprServerImpl(gdprRequestClient, settingsRepository, configStore, consentPayloadFactory);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Returning false means each request builds a new GdprServerImpl, not one shared per scope.
   */
  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

}
