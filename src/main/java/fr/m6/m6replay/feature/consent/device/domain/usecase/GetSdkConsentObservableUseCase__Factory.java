/*
 * Assembles GetSdkConsentObservableUseCase for Toothpick from five dependencies resolved in the
 * requesting scope: a consent store, consent preferences, the SDK-config use case, the consentable
 * SDK registry and a Config. The GetConsentableSdksConfigUseCase is obtained through Toothpick
 * rather than built here, so whatever binding the scope holds for it decides how it is made. Every
 * annotation flag returns false, declaring no singleton, scope or releasable annotation.
 */
package fr.m6.m6replay.feature.consent.device.domain.usecase;

import toothpick.Factory;
import toothpick.Scope;

import sdkregistry.ConsentableSdkRegistry;

import consentstore.SdkConsentStore;

import sdkconsent.ConsentPreferences;

import config.Config;

public final class GetSdkConsentObservableUseCase__Factory
        implements Factory<GetSdkConsentObservableUseCase> {

    @Override
    public GetSdkConsentObservableUseCase createInstance(Scope scope) {
        // -- Explicit scope resolution for all dependencies --
        Scope targetScope = getTargetScope(scope);

        SdkConsentStore consentStore =
                targetScope.getInstance(SdkConsentStore.class);
        ConsentPreferences consentPreferences =
                targetScope.getInstance(ConsentPreferences.class);
        GetConsentableSdksConfigUseCase getSdksConfigUseCase =
                targetScope.getInstance(GetConsentableSdksConfigUseCase.class);
        ConsentableSdkRegistry consentableSdkRegistry =
                targetScope.getInstance(ConsentableSdkRegistry.class);
        Config consentSettings =
                targetScope.getInstance(Config.class);

        // Arguments follow the constructor's order: store, preferences, config use case, registry,
        // Config; only the trailing Config sets this apart from the GetSdkConsentUseCase
        // construction.
        return new GetSdkConsentObservableUseCase(
                consentStore,
                consentPreferences,
                getSdksConfigUseCase,
                consentableSdkRegistry,
                consentSettings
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
