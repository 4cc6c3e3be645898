/*
 * Toothpick factory for MiroTraOfferFragment. It calls the no-argument constructor, passes the new
 * fragment to MiroTraOfferFragment__MemberInjector to fill its injected field from the same scope,
 * and then returns the fragment. One member injector is created per factory instance and reused
 * for every fragment it builds.
 */
package fr.m6.m6replay.feature.premium.freecoupon.presentation;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class MiroTraOfferFragment__Factory implements Factory<MiroTraOfferFragment> {
  /**
   * Kept in a field so that one injector serves every createInstance call; the injector class has
   * no fields, so reusing it carries nothing from one fragment to the next.
   */
  private MemberInjector<MiroTraOfferFragment> memberInjector =
      new MiroTraOfferFragment__MemberInjector();

  @Override
  public MiroTraOfferFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    MiroTraOfferFragment miroTraOfferFragment = new MiroTraOfferFragment();
    // Fields are filled only after the constructor has returned, so MiroTraOfferFragment must
    // not read formFactory from its constructor.
    memberInjector.inject(miroTraOfferFragment, targetScope);
    return miroTraOfferFragment;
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
    // The injector receives this returned scope, so formFactory comes from the scope that
    // requested the fragment.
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
