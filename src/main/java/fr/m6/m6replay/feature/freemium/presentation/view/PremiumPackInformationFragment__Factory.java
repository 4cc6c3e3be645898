/*
 * Creates a PremiumPackInformationFragment with its no-argument constructor and then passes it to
 * the member injector. The injector fills the skeleton factory, deep link creator and URI launcher
 * fields from the same scope before the fragment is returned.
 */
package fr.m6.m6replay.feature.freemium.presentation.view;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class PremiumPackInformationFragment__Factory implements Factory<PremiumPackInformationFragment> {

  /**
   * The field is public and reassignable, so swapping this injector changes how every fragment
   * this factory builds afterwards gets its fields.
   */
  public MemberInjector<PremiumPackInformationFragment> memberInjector = new PremiumPackInformationFragment__MemberInjector();

  @Override
  public PremiumPackInformationFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    PremiumPackInformationFragment premiumPackInformationFragment = new PremiumPackInformationFragment();
    memberInjector.inject(premiumPackInformationFragment, targetScope);
    return premiumPackInformationFragment;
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
