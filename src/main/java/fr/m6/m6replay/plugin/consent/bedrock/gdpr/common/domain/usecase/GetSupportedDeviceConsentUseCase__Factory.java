/*
 * Toothpick factory that builds GetSupportedDeviceConsentUseCase from the Context bound in the
 * caller's scope. No annotation flag is set.
 */
package fr.m6.m6replay.plugin.consent.bedrock.gdpr.common.domain.usecase;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class GetSupportedDeviceConsentUseCase__Factory implements Factory<GetSupportedDeviceConsentUseCase> {

  @Override
  public GetSupportedDeviceConsentUseCase createInstance(Scope scope) {
    // getTargetScope returns the scope unchanged, so the Context is resolved from the same scope
    // the caller passed in.
    Context context = getTargetScope(scope).getInstance(Context.class);
    return new GetSupportedDeviceConsentUseCase(context);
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
