/*
 * Lets Toothpick build an AndroidPeriodResourceManager from the Context bound in whichever scope
 * asks for it. Every flag method answers false, so the scope neither caches nor releases the
 * instance.
 */
package fr.m6.m6replay.feature.freemium.presentation.viewmodel;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class AndroidPeriodResourceManager__Factory implements Factory<AndroidPeriodResourceManager> {

    @Override
    public AndroidPeriodResourceManager createInstance(Scope scope) {
        // getTargetScope returns its argument, so the Context lookup starts in the requesting
        // scope itself rather than in a parent or root scope.
        Scope targetScope = this.getTargetScope(scope);
        Context context = targetScope.getInstance(Context.class);
        return new AndroidPeriodResourceManager(context);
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
