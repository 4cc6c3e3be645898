/*
 * Fills three fields of an existing LegacyPremiumOffersFragment from a Toothpick scope; the fields
 * are set when inject is called on an already created fragment, not at construction.
 */
package fr.m6.m6replay.feature.premium.presentation.legacy.offers;

import fr.m6.m6replay.deeplink.DeepLinkCreator;
import fr.m6.m6replay.deeplink.UriLauncher;

import app.form.switchgroup.FormItemFactoryRegistry;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class LegacyPremiumOffersFragment__MemberInjector implements MemberInjector<LegacyPremiumOffersFragment> {
  @Override
  public void inject(LegacyPremiumOffersFragment target, Scope scope) {
    target.deepLinkCreator = scope.getInstance(DeepLinkCreator.class);
    target.uriLauncher = scope.getInstance(UriLauncher.class);
    // The formItemsViewsFactory field receives the FormItemFactoryRegistry binding, matched by
    // type rather than by field name.
    target.formItemsViewsFactory = scope.getInstance(FormItemFactoryRegistry.class);
  }
}
