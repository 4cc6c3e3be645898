/*
 * Toothpick factory that resolves a GetProfileFieldsForScreenUseCase from the given scope and
 * passes it to a new ProfileSettingsViewModel. getTargetScope returns its argument unchanged and
 * every annotation flag is false, so the view model is created against the caller's scope with no
 * singleton or scope binding.
 */
package fr.m6.m6replay.feature.settings.profile.viewmodel;

import fr.m6.m6replay.feature.profile.usecase.GetProfileFieldsForScreenUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class ProfileSettingsViewModel__Factory implements Factory<ProfileSettingsViewModel> {
  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public ProfileSettingsViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    GetProfileFieldsForScreenUseCase getProfileFieldsForScreenUseCase = targetScope.getInstance(GetProfileFieldsForScreenUseCase.class);
    return new ProfileSettingsViewModel(getProfileFieldsForScreenUseCase);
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
