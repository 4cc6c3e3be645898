/*
 * Lets Toothpick build an AndroidPremiumSubscriptionResourceManager from the Context resolved in
 * the scope that requests it.
 */
package fr.m6.m6replay.feature.freemium.presentation.viewmodel;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class AndroidPremiumSubscriptionResourceManager__Factory implements Factory<AndroidPremiumSubscriptionResourceManager> {

    @Override
    public AndroidPremiumSubscriptionResourceManager createInstance(Scope scope) {
        Scope targetScope = this.getTargetScope(scope);
        // The lookup uses the scope returned by getTargetScope, which is the requesting scope
        // unchanged.
        Context context = targetScope.getInstance(Context.class);
        return new AndroidPremiumSubscriptionResourceManager(context);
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
     * Like every other flag here this answers false, so the binding is unscoped and each injection
     * produces a fresh manager.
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
