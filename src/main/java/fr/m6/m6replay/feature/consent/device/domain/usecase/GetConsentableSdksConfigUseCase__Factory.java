/*
 * Produces GetConsentableSdksConfigUseCase instances for Toothpick, each built from a Config
 * resolved in the requesting scope. The annotation flags all return false, so Toothpick is told
 * the class has no singleton, scope or releasable annotation, and each createInstance call makes a
 * new use case.
 */
package fr.m6.m6replay.feature.consent.device.domain.usecase;

import config.Config;

import toothpick.Factory;
import toothpick.Scope;

public final class GetConsentableSdksConfigUseCase__Factory implements Factory<GetConsentableSdksConfigUseCase> {

    @Override
    public GetConsentableSdksConfigUseCase createInstance(Scope scope) {

        // -- Explicit scope resolution for single dependency --
        Scope targetScope = getTargetScope(scope);
        // This Config is the use case's only constructor argument.
        Config consentSettings = targetScope.getInstance(Config.class);

        return new GetConsentableSdksConfigUseCase(consentSettings);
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
