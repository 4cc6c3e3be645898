/*
 * Builds ConsentableSdksManagerImpl for Toothpick from a Context and a
 * ConsentableSdkSerialization, both resolved in the scope given by getTargetScope. The
 * serialization object comes through Toothpick, so the binding or factory for
 * ConsentableSdkSerialization in that scope supplies it. All annotation flags return false, so no
 * singleton, scope or releasable annotation is declared.
 */
package fr.m6.m6replay.feature.consent.device.repository.consentablesdk;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class ConsentableSdksManagerImpl__Factory implements Factory<ConsentableSdksManagerImpl> {

    @Override
    public ConsentableSdksManagerImpl createInstance(Scope scope) {
        // -- Explicit scope resolution for all dependencies --
        Scope targetScope = getTargetScope(scope);

        Context context = targetScope.getInstance(Context.class);
        ConsentableSdkSerialization serialization =
                targetScope.getInstance(ConsentableSdkSerialization.class);

        return new ConsentableSdksManagerImpl(context, serialization);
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
