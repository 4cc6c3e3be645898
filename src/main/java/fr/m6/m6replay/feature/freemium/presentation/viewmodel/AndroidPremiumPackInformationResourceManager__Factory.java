/*
 * Lets Toothpick build an AndroidPremiumPackInformationResourceManager from the Context resolved
 * in the scope that requests it.
 */
package fr.m6.m6replay.feature.freemium.presentation.viewmodel;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class AndroidPremiumPackInformationResourceManager__Factory implements Factory<AndroidPremiumPackInformationResourceManager> {

    @Override
    public AndroidPremiumPackInformationResourceManager createInstance(Scope scope) {
        Scope targetScope = this.getTargetScope(scope);
        // Only a Context is needed, and it is passed straight to the constructor, so a failed
        // lookup stops creation before the constructor runs.
        Context context = targetScope.getInstance(Context.class);
        return new AndroidPremiumPackInformationResourceManager(context);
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
    public Scope getTargetScope(Scope currentScope) {
        return currentScope;
    }

    /**
     * Like every other flag here this answers false, so no single shared instance is kept and each
     * request builds a new manager.
     */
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
