/*
 * Supplies Toothpick with WorkManagerProvider instances built from the Context bound in the
 * requesting scope. Every annotation flag reports false, so nothing is marked singleton, scoped or
 * releasable.
 */
package fr.m6.m6replay.common.inject;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class WorkManagerProvider__Factory implements Factory<WorkManagerProvider> {
    
    @Override
    public WorkManagerProvider createInstance(Scope scope) {
        Context context = getTargetScope(scope).getInstance(Context.class);
        return new WorkManagerProvider(context);
    }
    
    @Override
    public Scope getTargetScope(Scope scope) {
        // Returning the incoming scope means the Context is looked up in the scope where the
        // request started.
        return scope;
    }
    
    @Override public boolean hasSingletonAnnotation() { return false; }
    
    @Override public boolean hasProvidesSingletonAnnotation() { return false; }
    
    @Override public boolean hasProvidesReleasableAnnotation() { return false; }
    
    @Override public boolean hasScopeAnnotation() { return false; }
    
    @Override public boolean hasReleasableAnnotation() { return false; }
}
