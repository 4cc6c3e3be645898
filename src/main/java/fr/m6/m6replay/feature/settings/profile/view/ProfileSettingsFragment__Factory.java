/*
 * Toothpick factory for ProfileSettingsFragment: createInstance builds the fragment with its
 * no-argument constructor, then hands it to ProfileSettingsFragment__MemberInjector, which fills
 * its fields from the same scope. All annotation flags report false, so no scope binding or
 * singleton caching applies.
 */
package fr.m6.m6replay.feature.settings.profile.view;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class ProfileSettingsFragment__Factory implements Factory<ProfileSettingsFragment> {
  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public ProfileSettingsFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ProfileSettingsFragment profileSettingsFragment = new ProfileSettingsFragment();
    // Injection has to follow construction, because the injector writes into fields of an existing
    // instance.
    memberInjector.inject(profileSettingsFragment, targetScope);
    return profileSettingsFragment;
  }

  public MemberInjector<ProfileSettingsFragment> memberInjector = new ProfileSettingsFragment__MemberInjector();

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
