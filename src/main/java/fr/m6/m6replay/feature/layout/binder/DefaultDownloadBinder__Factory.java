/*
 * Builds DefaultDownloadBinder for Toothpick from four dependencies resolved in the requesting
 * scope: a DownloadManager, DownloadSettings, a FormatExpirationTimeUseCase and a DownloadService.
 * createInstance gets the scope from getTargetScope, performs the four lookups in that order and
 * passes the results positionally to the constructor. All flags return false, so each call yields
 * a new binder with no scope ownership or release handling.
 */
package fr.m6.m6replay.feature.layout.binder;

import downloadsettings.DownloadSettings;

import fr.m6.m6replay.feature.offline.download.DownloadManager;
import fr.m6.m6replay.feature.offline.expiration.FormatExpirationTimeUseCase;

import toothpick.Factory;
import toothpick.Scope;

import downloadservice.DownloadService;

public final class DefaultDownloadBinder__Factory implements Factory<DefaultDownloadBinder> {
  @Override
  public DefaultDownloadBinder createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    fr.m6.m6replay.feature.offline.download.DownloadManager downloadManager = targetScope.getInstance(fr.m6.m6replay.feature.offline.download.DownloadManager.class);
    downloadsettings.DownloadSettings downloadSettings = targetScope.getInstance(downloadsettings.DownloadSettings.class);
    fr.m6.m6replay.feature.offline.expiration.FormatExpirationTimeUseCase formatExpirationTimeUseCase = targetScope.getInstance(fr.m6.m6replay.feature.offline.expiration.FormatExpirationTimeUseCase.class);
    downloadservice.DownloadService downloadService = targetScope.getInstance(downloadservice.DownloadService.class);
    return new fr.m6.m6replay.feature.layout.binder.DefaultDownloadBinder(downloadManager, downloadSettings, formatExpirationTimeUseCase, downloadService);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Returning the caller's scope unchanged matches hasScopeAnnotation returning false. The
    // binder is created wherever it is requested, and its dependencies come from that scope or its
    // parents.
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
  public boolean hasScopeAnnotation() {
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
}
