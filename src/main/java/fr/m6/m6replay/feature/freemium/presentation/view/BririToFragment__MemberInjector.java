/*
 * Sets the skeletonFactory field of a BririToFragment to the OfferPageSkeletonFactory resolved
 * from the given scope, by direct field assignment.
 */
package fr.m6.m6replay.feature.freemium.presentation.view;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class BririToFragment__MemberInjector implements MemberInjector<BririToFragment> {

  @Override
  public void inject(BririToFragment target, Scope scope) {
    target.skeletonFactory = scope.getInstance(OfferPageSkeletonFactory.class);
  }

}
