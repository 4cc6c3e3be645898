/*
 * Tells Toothpick how to build AndroidSearchResourceManager from an Android Context found in the
 * requesting scope. The factory sets no scope or singleton flags.
 */
package fr.m6.m6replay.feature.search.viewmodel;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class AndroidSearchResourceManager__Factory implements Factory<AndroidSearchResourceManager> {
  @Override
  public Scope getTargetScope(Scope scope) {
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
  public AndroidSearchResourceManager createInstance(Scope scope) {
    // Takes whichever Context is bound in the caller's scope. The cast fails if the binding is not
    // a Context.
    Object object0 = getTargetScope(scope).getInstance(Context.class);
    return new AndroidSearchResourceManager((Context) object0);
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
