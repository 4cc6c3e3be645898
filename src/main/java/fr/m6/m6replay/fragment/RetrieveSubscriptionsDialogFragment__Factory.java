/*
 * Creates a RetrieveSubscriptionsDialogFragment for Toothpick with its no-argument constructor,
 * then fills its fields through RetrieveSubscriptionsDialogFragment__MemberInjector using the
 * caller's scope. The flags all return false, so every call gives a new, unscoped fragment.
 */
package fr.m6.m6replay.fragment;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class RetrieveSubscriptionsDialogFragment__Factory implements Factory<RetrieveSubscriptionsDialogFragment> {
  /**
   * One injector instance per factory, reused across calls; it holds no fields, so sharing it
   * between fragments carries no state from one to the next.
   */
  public MemberInjector<RetrieveSubscriptionsDialogFragment> memberInjector = new RetrieveSubscriptionsDialogFragment__MemberInjector();

  @Override
  public RetrieveSubscriptionsDialogFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    RetrieveSubscriptionsDialogFragment retrieveSubscriptionsDialogFragment = new RetrieveSubscriptionsDialogFragment();
    memberInjector.inject(retrieveSubscriptionsDialogFragment, targetScope);
    return retrieveSubscriptionsDialogFragment;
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
