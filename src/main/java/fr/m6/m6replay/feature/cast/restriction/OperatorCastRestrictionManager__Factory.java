/*
 * Creates an OperatorCastRestrictionManager from three instances looked up in the requesting
 * Toothpick scope: an operator detector, the Android Context and a common deep link creator,
 * passed to the constructor in that order. The Context is resolved like any other binding, so the
 * scope must provide one. The scope is used as given, and every annotation flag reports false.
 */
package fr.m6.m6replay.feature.cast.restriction;

import android.content.Context;

import fr.m6.m6replay.deeplink.CommonDeepLinkCreator;
import fr.m6.m6replay.feature.operator.OperatorDetector;

import toothpick.Factory;
import toothpick.Scope;

public final class OperatorCastRestrictionManager__Factory implements Factory<OperatorCastRestrictionManager> {

  @Override
  public OperatorCastRestrictionManager createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    OperatorCastRestrictionManager operatorCastRestrictionManager = new OperatorCastRestrictionManager(
        targetScope.getInstance(OperatorDetector.class),
        targetScope.getInstance(Context.class),
        targetScope.getInstance(CommonDeepLinkCreator.class)
    );
    return operatorCastRestrictionManager;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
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
