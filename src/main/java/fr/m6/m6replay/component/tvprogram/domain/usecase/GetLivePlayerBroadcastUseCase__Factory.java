/*
 * Toothpick factory that builds a new GetLivePlayerBroadcastUseCase around a BroadcastServer
 * looked up in the requesting scope. Every annotation flag returns false, so the use case is
 * reported as neither scoped nor singleton.
 */
package fr.m6.m6replay.component.tvprogram.domain.usecase;

import fr.m6.m6replay.component.tvprogram.data.api.BroadcastServer;

import toothpick.Factory;
import toothpick.Scope;

public final class GetLivePlayerBroadcastUseCase__Factory implements Factory<GetLivePlayerBroadcastUseCase> {
    @Override // toothpick.Factory
    public GetLivePlayerBroadcastUseCase createInstance(Scope scope) {
        return new GetLivePlayerBroadcastUseCase(getTargetScope(scope).getInstance(BroadcastServer.class));
    }

    @Override // toothpick.Factory
    public Scope getTargetScope(Scope scope) {
        // The caller's scope is returned unchanged, unlike BroadcastServer's factory, which
        // redirects to the root scope.
        return scope;
    }

    @Override // toothpick.Factory
    public boolean hasProvidesSingletonAnnotation() {
        return false;
    }

    @Override // toothpick.Factory
    public boolean hasScopeAnnotation() {
        return false;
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
