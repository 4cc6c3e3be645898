/*
 * Sets MiroTraOfferFragment.formFactory from the given scope by direct assignment, so that field
 * must stay visible to this package.
 */
package fr.m6.m6replay.feature.premium.freecoupon.presentation;

import bootstrap.FormFactory;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class MiroTraOfferFragment__MemberInjector implements MemberInjector<MiroTraOfferFragment> {
  @Override
  public void inject(MiroTraOfferFragment target, Scope scope) {
    target.formFactory = scope.getInstance(FormFactory.class);
  }
}
