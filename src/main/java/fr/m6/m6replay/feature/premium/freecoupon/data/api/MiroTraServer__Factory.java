/*
 * Toothpick factory for MiroTraServer that pulls server settings, remote config, the SSO API
 * client and a named String out of the requesting scope. It then passes them to the constructor in
 * that order. The factory keeps no fields, so each server holds only the references the scope
 * returned for that call.
 */
package fr.m6.m6replay.feature.premium.freecoupon.data.api;

import app.config.sources.RemoteConfig;
import core.app.base.platform.SsoApiClient;

import network.ServerSettings;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Resolves all four server dependencies from the requesting scope and returns a new
 * MiroTraServer each time.
 */
public final class MiroTraServer__Factory implements Factory<MiroTraServer> {
  @Override
  public MiroTraServer createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ServerSettings serverSettings = targetScope.getInstance(ServerSettings.class);
    RemoteConfig remoteConfig = targetScope.getInstance(RemoteConfig.class);
    SsoApiClient ssoApiClient = targetScope.getInstance(SsoApiClient.class);
    // The String is matched by type plus the name in the second argument, so only a String bound
    // under exactly that name is found; an unnamed String binding in the scope is not used.
    String customerName = targetScope.getInstance(String.class, "c.a.a.e0.c.t.e");
    return new MiroTraServer(serverSettings, remoteConfig, ssoApiClient, customerName);
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // The scope passed in is returned unchanged, so all four lookups run against the caller's
    // scope.
    return scope;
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
