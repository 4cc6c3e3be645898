/*
 * Toothpick factory that builds GdprServerImpl through its constructor. It resolves four
 * dependencies from the scope it is given and passes them in the constructor's parameter order.
 * All annotation flags return false, so the factory asks for no scoping, singleton or releasable
 * handling.
 */
package fr.m6.m6replay.plugin.consent.bedrock.gdpr.common.api;

import replay.app.common.config.ConfigStore;
import replay.app.common.settings.data.SettingsRepository;

import com.obnomex.feature.consent.common.api.ConsentPayloadFactory;

import toothpick.Factory;
import toothpick.Scope;

import okhttp3.OkHttpClient;

public final class GdprServerImpl__Factory implements Factory<GdprServerImpl> {

  @Override
  public GdprServerImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The OkHttpClient is looked up by class alone, with no name qualifier, so whichever
    // OkHttpClient binding the scope holds is used.
    OkHttpClient gdprRequestClient = targetScope.getInstance(OkHttpClient.class);
    SettingsRepository settingsRepository = targetScope.getInstance(SettingsRepository.class);
    ConfigStore configStore = targetScope.getInstance(ConfigStore.class);
    ConsentPayloadFactory consentPayloadFactory = targetScope.getInstance(ConsentPayloadFactory.class);
    // The argument order must match the GdprServerImpl constructor, and any change to that
    // constructor must be mirrored here.
    return new GdprServerImpl(gdprRequestClient, settingsRepository, configStore, consentPayloadFactory);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
