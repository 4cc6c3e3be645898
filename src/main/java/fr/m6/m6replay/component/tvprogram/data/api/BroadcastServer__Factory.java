/*
 * Toothpick factory that builds a BroadcastServer from an OkHttpClient, a Config and an
 * AppManager. The flags report scope and singleton annotations but no provides or releasable ones,
 * and getTargetScope sends every lookup to the root scope.
 */
package fr.m6.m6replay.component.tvprogram.data.api;

import config.Config;
import fr.m6.m6replay.manager.AppManager;

import okhttp3.OkHttpClient;

import toothpick.Factory;
import toothpick.Scope;

public final class BroadcastServer__Factory implements Factory<BroadcastServer> {
    @Override // toothpick.Factory
    public BroadcastServer createInstance(Scope scope) {
        // Resolving from the root scope means the three dependencies come from the root even when
        // a child scope requests the server.
        Scope targetScope = getTargetScope(scope);
        return new BroadcastServer(targetScope.getInstance(OkHttpClient.class), targetScope.getInstance(Config.class), targetScope.getInstance(AppManager.class));
    }

    @Override // toothpick.Factory
    public Scope getTargetScope(Scope scope) {
        return scope.getRootScope();
    }

    @Override // toothpick.Factory
    public boolean hasProvidesSingletonAnnotation() {
        return false;
    }

    @Override // toothpick.Factory
    public boolean hasScopeAnnotation() {
        return true;
    }

    @Override
    public boolean hasSingletonAnnotation() {
        return true;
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
