/*
 * Builds HuReplayProgramDataFactory instances for Toothpick by resolving a UserManager2 from the
 * requesting scope and passing it to the constructor. Every annotation query returns false, so
 * Toothpick treats the factory as unscoped and not a singleton.
 */
package fr.m6.m6replay.media.reporter.gemius.hu;

import fr.m6.m6replay.user.UserManager2;

import toothpick.Factory;
import toothpick.Scope;

public final class HuReplayProgramDataFactory__Factory implements Factory<HuReplayProgramDataFactory> {

  @Override public HuReplayProgramDataFactory createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    UserManager2 param1 = targetScope.getInstance(UserManager2.class);
    return new HuReplayProgramDataFactory(param1);
  }

  /**
   * The requesting scope itself is the target scope, so the UserManager2 is looked up from
   * wherever the instance is asked for.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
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
