/*
 * Toothpick factory producing a WorkManagerProvider around the Context bound in the requesting
 * scope; a new provider is created on every request since no scope or singleton annotation is
 * declared.
 */
package fr.m6.m6replay.feature.offline.inject;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class WorkManagerProvider__Factory implements Factory<WorkManagerProvider> {
  @Override public WorkManagerProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Whatever the scope binds to Context.class becomes the provider's applicationContext
    // argument.
    Context applicationContext = targetScope.getInstance(Context.class);
    return new WorkManagerProvider(applicationContext);
  }
  @Override public boolean hasReleasableAnnotation() {
    return false;
  }
  @Override public boolean hasScopeAnnotation() {
    return false;
  }
  @Override public boolean hasSingletonAnnotation() {
    return false;
  }
  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
