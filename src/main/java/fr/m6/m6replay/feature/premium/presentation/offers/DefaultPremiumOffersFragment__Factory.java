/*
 * Lets Toothpick create a DefaultPremiumOffersFragment in two steps. createInstance builds the
 * fragment with its no-argument constructor, then hands it to a member injector that fills its
 * injected fields from the scope. Every annotation query answers false, and getTargetScope returns
 * its argument unchanged.
 */
package fr.m6.m6replay.feature.premium.presentation.offers;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings({
        "unchecked",
        "deprecation"
})
public final class DefaultPremiumOffersFragment__Factory implements Factory<DefaultPremiumOffersFragment> {
    // One injector is created with the factory and reused by every createInstance call; it does
    // the field injection after construction.
    private MemberInjector<DefaultPremiumOffersFragment> memberInjector = new DefaultPremiumOffersFragment__MemberInjector();

    @Override
    public DefaultPremiumOffersFragment createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        DefaultPremiumOffersFragment fragment = new DefaultPremiumOffersFragment();
        // Injection runs only after the constructor has finished, so code in the fragment's
        // constructor cannot rely on formFactory.
        memberInjector.inject(fragment, targetScope);
        return fragment;
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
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
