/*
 * Creates DefaultGetSubscriptionFlowExtraUseCase, which needs no dependencies. createInstance
 * therefore never consults the scope. All annotation queries return false.
 */
package fr.m6.m6replay.feature.premium.domain.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class DefaultGetSubscriptionFlowExtraUseCase__Factory implements Factory<DefaultGetSubscriptionFlowExtraUseCase> {
  @Override
  public DefaultGetSubscriptionFlowExtraUseCase createInstance(Scope scope) {
    // The scope argument is ignored because the constructor takes nothing.
    return new DefaultGetSubscriptionFlowExtraUseCase();
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
