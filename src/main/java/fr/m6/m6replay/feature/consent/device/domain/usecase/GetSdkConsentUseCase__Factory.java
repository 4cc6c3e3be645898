/*
 * Assembles GetSdkConsentUseCase for Toothpick from four dependencies looked up in the requesting
 * scope: an SdkConsentStore, ConsentPreferences, the GetConsentableSdksConfigUseCase and a
 * ConsentableSdkRegistry. It resolves the same first four dependencies as the observable variant's
 * factory but passes no Config. The five annotation flags all return false, so no singleton, scope
 * or releasable annotation is declared.
 */
package fr.m6.m6replay.feature.consent.device.domain.usecase;

import toothpick.Factory;
import toothpick.Scope;

import sdkregistry.ConsentableSdkRegistry;

import consentstore.SdkConsentStore;

import sdkconsent.ConsentPreferences;

public final class GetSdkConsentUseCase__Factory implements Factory<GetSdkConsentUseCase> {

    @Override
    public GetSdkConsentUseCase createInstance(Scope scope) {

        // -- Explicit scope resolution for all dependencies --
        Scope targetScope = getTargetScope(scope);

        SdkConsentStore consentStore =
                targetScope.getInstance(SdkConsentStore.class);
        ConsentPreferences consentPreferences =
                targetScope.getInstance(ConsentPreferences.class);
        // This use case is obtained through Toothpick instead of being constructed here, so its
        // binding in the scope decides how it is built.
        GetConsentableSdksConfigUseCase getSdksConfigUseCase =
                targetScope.getInstance(GetConsentableSdksConfigUseCase.class);
        ConsentableSdkRegistry consentableSdkRegistry =
                targetScope.getInstance(ConsentableSdkRegistry.class);

        return new GetSdkConsentUseCase(
                consentStore,
                consentPreferences,
                getSdksConfigUseCase,
                consentableSdkRegistry
        );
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
