/*
 * Builds a MobileUriLauncher for the Toothpick injector by taking a Context from the scope it is
 * given and passing it to the constructor. Each createInstance call constructs a new object. Every
 * annotation check answers false, and getTargetScope hands back the caller's scope unchanged.
 */
package fr.m6.m6replay.component.deeplink;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class MobileUriLauncher__Factory implements Factory<MobileUriLauncher> {
  @Override public MobileUriLauncher createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Object param1 = targetScope.getInstance(Context.class);
    MobileUriLauncher mobileUriLauncher = new MobileUriLauncher((Context) param1);
    return mobileUriLauncher;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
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
