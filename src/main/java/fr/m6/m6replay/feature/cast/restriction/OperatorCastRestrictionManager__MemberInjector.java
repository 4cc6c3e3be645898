/*
 * Fills the context and deepLinkCreator fields of an already constructed
 * OperatorCastRestrictionManager from a Toothpick scope by direct assignment, so both fields must
 * stay visible to this package.
 */
package fr.m6.m6replay.feature.cast.restriction;

import android.content.Context;

import fr.m6.m6replay.deeplink.DeepLinkCreatorV4;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class OperatorCastRestrictionManager__MemberInjector implements MemberInjector<OperatorCastRestrictionManager> {

  @Override
  public void inject(OperatorCastRestrictionManager target, Scope scope) {
    target.context = scope.getInstance(Context.class);
    target.deepLinkCreator = scope.getInstance(DeepLinkCreatorV4.class);
  }

}
