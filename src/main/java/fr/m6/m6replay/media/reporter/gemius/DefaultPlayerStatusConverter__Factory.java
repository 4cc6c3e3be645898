/*
 * Toothpick factory that builds a DefaultPlayerStatusConverter with its no-argument constructor,
 * so nothing is resolved from the scope. It reports no scope, singleton or releasable annotation.
 */
package fr.m6.m6replay.media.reporter.gemius;

import toothpick.Factory;
import toothpick.Scope;

public final class DefaultPlayerStatusConverter__Factory implements Factory<DefaultPlayerStatusConverter> {
  @Override
  public DefaultPlayerStatusConverter createInstance(Scope scope) {
    DefaultPlayerStatusConverter target = new DefaultPlayerStatusConverter();
    return target;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Returns the requesting scope unchanged, so the instance belongs to whatever scope asked for
    // it.
    return scope;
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
