/*
 * Builds a DefaultAccountConsentResourceManager for Toothpick. createInstance takes the scope from
 * getTargetScope, resolves a Context and a Config there, and passes them to the constructor in
 * that order. All five annotation flags return false, so Toothpick sees no singleton, scope or
 * releasable annotation on the class.
 */
package fr.m6.m6replay.feature.consent.account.resource;

import android.content.Context;

import config.Config;

import toothpick.Factory;
import toothpick.Scope;

public final class DefaultAccountConsentResourceManager__Factory
        implements Factory<DefaultAccountConsentResourceManager> {

    @Override
    public DefaultAccountConsentResourceManager createInstance(Scope scope) {
        // -- Explicit scope resolution for injectable parameters --
        Scope targetScope = getTargetScope(scope);

        Context context = targetScope.getInstance(Context.class);
        Config consentSettings = targetScope.getInstance(Config.class);

        return new DefaultAccountConsentResourceManager(context, consentSettings);
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        // Returning the caller's scope keeps every lookup in the requesting scope.
        return scope;
    }

    @Override
    public boolean hasSingletonAnnotation() { return false; }

    @Override
    public boolean hasProvidesSingletonAnnotation() { return false; }

    @Override
    public boolean hasProvidesReleasableAnnotation() { return false; }

    @Override
    public boolean hasScopeAnnotation() { return false; }

    @Override
    public boolean hasReleasableAnnotation() { return false; }
}
