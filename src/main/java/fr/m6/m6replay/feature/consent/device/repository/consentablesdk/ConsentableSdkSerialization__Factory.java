/*
 * Hands Toothpick a new ConsentableSdkSerialization made with its no-argument constructor, so no
 * scope lookup is needed. The annotation flags all return false, and getTargetScope passes the
 * given scope straight back even though createInstance never reads it.
 */
package fr.m6.m6replay.feature.consent.device.repository.consentablesdk;

import toothpick.Factory;
import toothpick.Scope;

public final class ConsentableSdkSerialization__Factory implements Factory<ConsentableSdkSerialization> {

    @Override
    public ConsentableSdkSerialization createInstance(Scope scope) {
        // -- No dependencies; no explicit scope resolution required --
        return new ConsentableSdkSerialization();
    }

    @Override
    public Scope getTargetScope(Scope scope) {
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
