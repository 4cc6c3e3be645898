/*
 * Creates AssetSourceBufferedLoaderImpl for Toothpick, giving its constructor the Context resolved
 * from the requesting scope. Each annotation flag returns false, so the class is presented as
 * having no singleton, scope or releasable annotation.
 */
package fr.m6.m6replay.feature.fields.data;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class AssetSourceBufferedLoaderImpl__Factory implements Factory<AssetSourceBufferedLoaderImpl> {

    @Override
    public AssetSourceBufferedLoaderImpl createInstance(Scope scope) {
        // -- Explicit scope resolution for injectable context --
        Scope targetScope = getTargetScope(scope);
        Context context = targetScope.getInstance(Context.class);
        return new AssetSourceBufferedLoaderImpl(context);
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        // The Context lookup happens in the scope the request came in on, since the incoming scope
        // is returned unchanged.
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
