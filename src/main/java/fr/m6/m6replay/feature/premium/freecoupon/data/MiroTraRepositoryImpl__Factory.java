/*
 * Lets Toothpick construct MiroTraRepositoryImpl through its constructor, looking up the single
 * server argument at the moment an instance is requested rather than when the factory is made.
 */
package fr.m6.m6replay.feature.premium.freecoupon.data;

import fr.m6.m6replay.feature.premium.freecoupon.data.api.MiroTraServer;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds a new MiroTraRepositoryImpl on every call, wrapping the MiroTraServer found in the
 * scope it is requested from.
 */
public final class MiroTraRepositoryImpl__Factory implements Factory<MiroTraRepositoryImpl> {
  @Override
  public MiroTraRepositoryImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The server is looked up through the scope handed in, so a MiroTraServer must be resolvable
    // from that scope for this call to succeed.
    MiroTraServer ssoMiroTraServer = targetScope.getInstance(MiroTraServer.class);
    return new MiroTraRepositoryImpl(ssoMiroTraServer);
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
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    // With no singleton flag, every request that reaches this factory runs createInstance again
    // and gets its own repository.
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
