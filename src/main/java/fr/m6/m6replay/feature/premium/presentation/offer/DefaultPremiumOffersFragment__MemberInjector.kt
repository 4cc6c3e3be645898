/*
 * Fills the offers fragment's three injected fields from a Toothpick scope, with each value looked
 * up by its class and cast to the field's type. The fragment's Toothpick.inject call in onCreate
 * fills the same fields.
 */
package fr.m6.m6replay.feature.premium.presentation.offer

import app.form.switchgroup.FormItemFactoryRegistry as FormItemsViewsFactory
import app.premium.offer.PremiumOfferViewFactory as PremiumFeaturesItemViewBuilder
import toothpick.MemberInjector
import toothpick.Scope
import fr.m6.m6replay.deeplink.UriLauncher

class DefaultPremiumOffersFragment__MemberInjector : MemberInjector<DefaultPremiumOffersFragment> {
  override fun inject(target: DefaultPremiumOffersFragment, scope: Scope) {
    target.formItemsViewsFactory = scope.getInstance(FormItemsViewsFactory::class.java) as FormItemsViewsFactory
    target.uriLauncher = scope.getInstance(UriLauncher::class.java) as UriLauncher
    target.featuresItemViewBuilder = scope.getInstance(PremiumFeaturesItemViewBuilder::class.java) as PremiumFeaturesItemViewBuilder
  }
}
