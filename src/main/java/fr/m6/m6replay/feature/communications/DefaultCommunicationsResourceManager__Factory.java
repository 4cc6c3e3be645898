/*
 * Creates a DefaultCommunicationsResourceManager for Toothpick. createInstance resolves a Context
 * and a Config from the scope returned by getTargetScope and hands both to the constructor. Every
 * has*Annotation method returns false, so the factory declares no singleton, scope or releasable
 * annotation for the class, and each call to createInstance constructs a new manager.
 */
package fr.m6.m6replay.feature.communications;

import android.content.Context;

import config.Config;

import toothpick.Factory;
import toothpick.Scope;

public final class DefaultCommunicationsResourceManager__Factory
        implements Factory<DefaultCommunicationsResourceManager> {

    @Override
    public DefaultCommunicationsResourceManager createInstance(Scope scope) {
        // -- Explicit scope resolution for injectable parameters --
        Scope targetScope = getTargetScope(scope);

        Context context = targetScope.getInstance(Context.class);
        Config consentSettings = targetScope.getInstance(Config.class);

        return new DefaultCommunicationsResourceManager(context, consentSettings);
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        // Because the scope comes back unchanged, both dependencies are resolved in the scope the
        // request arrived on.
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
