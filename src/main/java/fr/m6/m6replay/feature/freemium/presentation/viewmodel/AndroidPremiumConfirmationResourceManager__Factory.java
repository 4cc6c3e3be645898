/*
 * Lets Toothpick build an AndroidPremiumConfirmationResourceManager, whose only dependency is the
 * Context resolved through the requesting scope.
 */
package fr.m6.m6replay.feature.freemium.presentation.viewmodel;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class AndroidPremiumConfirmationResourceManager__Factory implements Factory<AndroidPremiumConfirmationResourceManager> {

    @Override
    public AndroidPremiumConfirmationResourceManager createInstance(Scope scope) {
        // The target scope is the calling scope unchanged, so the Context lookup starts there.
        Scope targetScope = this.getTargetScope(scope);
        Context context = targetScope.getInstance(Context.class);
        return new AndroidPremiumConfirmationResourceManager(context);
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
     * With this flag and the other annotation flags all false, Toothpick treats the binding as
     * unscoped: each injection calls createInstance again and gets a new manager.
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
