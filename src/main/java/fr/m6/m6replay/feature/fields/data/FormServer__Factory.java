/*
 * Builds FormServer for Toothpick from three collaborators resolved in the requesting scope: a
 * FormConfig, a FormRemoteSource and a FormParser, passed to the constructor in that order.
 * FormRepositoryImpl__Factory asks the scope for a FormServer, so this is where the repository's
 * server can come from. Every annotation flag returns false, so Toothpick sees no singleton, scope
 * or releasable annotation, and each call to createInstance constructs a new server.
 */
package fr.m6.m6replay.feature.fields.data;

import formconfig.FormConfig;

import toothpick.Factory;
import toothpick.Scope;

import formsource.FormRemoteSource;

import formsource.FormParser;

/**
 * Toothpick-compatible Factory for FormServer.
 * Resolves dependencies explicitly from the current scope.
 */
public final class FormServer__Factory implements Factory<FormServer> {

    @Override
    public FormServer createInstance(Scope scope) {
        // -- Explicit scope resolution for all injectable parameters --
        Scope targetScope = getTargetScope(scope);

        FormConfig formConfig = targetScope.getInstance(FormConfig.class);
        FormRemoteSource formRemoteSource = targetScope.getInstance(FormRemoteSource.class);
        FormParser formParser = targetScope.getInstance(FormParser.class);

        return new FormServer(formConfig, formRemoteSource, formParser);
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        // Same-scope binding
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
