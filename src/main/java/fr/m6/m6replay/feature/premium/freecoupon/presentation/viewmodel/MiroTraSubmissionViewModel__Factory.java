/*
 * Toothpick factory whose createInstance looks up three dependencies in the requesting scope. It
 * passes them to MiroTraSubmissionViewModel's constructor in the order remote config, state,
 * expose use case.
 */
package fr.m6.m6replay.feature.premium.freecoupon.presentation.viewmodel;

import app.config.sources.RemoteConfig;
import core.app.base.feature.premium.freecoupon.presentation.model.SubmissionState;

import fr.m6.m6replay.feature.premium.mirotra.domain.usecase.ExposeMiroTraUseCase;

import toothpick.Factory;
import toothpick.Scope;

/**
 * A new MiroTraSubmissionViewModel is built per call from the remote config, submission state
 * and expose use case of the requesting scope.
 */
public final class MiroTraSubmissionViewModel__Factory implements Factory<MiroTraSubmissionViewModel> {
  @Override
  public MiroTraSubmissionViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    RemoteConfig remoteConfig = targetScope.getInstance(RemoteConfig.class);
    // SubmissionState is taken from the scope rather than created here, so the view model works on
    // whatever instance the scope binds for that type.
    SubmissionState state = targetScope.getInstance(SubmissionState.class);
    // The use case arrives ready-made from the scope; the view model does not construct it or its
    // repository.
    ExposeMiroTraUseCase exposeMiroTraUseCase = targetScope.getInstance(ExposeMiroTraUseCase.class);
    return new MiroTraSubmissionViewModel(remoteConfig, state, exposeMiroTraUseCase);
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
    // Returning the given scope means the three lookups above run against the caller's bindings.
    return scope;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    // Not a singleton: each request gets a fresh view model.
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
