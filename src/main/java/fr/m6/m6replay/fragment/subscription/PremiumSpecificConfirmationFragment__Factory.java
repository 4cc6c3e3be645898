/*
 * Lets Toothpick build the confirmation fragment. createInstance calls the no-argument constructor
 * and fills the fragment's fields with the member injector, using the scope it was given. Every
 * annotation flag returns false, so the factory binds to no particular scope and caches nothing,
 * and each call creates a new fragment.
 */
package fr.m6.m6replay.fragment.subscription;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class PremiumSpecificConfirmationFragment__Factory implements Factory<fr.m6.m6replay.fragment.subscription.PremiumSpecificConfirmationFragment> {
    public MemberInjector<fr.m6.m6replay.fragment.subscription.PremiumSpecificConfirmationFragment> memberInjector = new fr.m6.m6replay.fragment.subscription.PremiumSpecificConfirmationFragment__MemberInjector();

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesSingletonAnnotation() {
        return false;
    }

    @Override
    public fr.m6.m6replay.fragment.subscription.PremiumSpecificConfirmationFragment createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        fr.m6.m6replay.fragment.subscription.PremiumSpecificConfirmationFragment fragment = new fr.m6.m6replay.fragment.subscription.PremiumSpecificConfirmationFragment();
        memberInjector.inject(fragment, targetScope);
        return fragment;
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        // No scope annotation applies, so instances are built and injected in whatever scope the
        // caller passes.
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
