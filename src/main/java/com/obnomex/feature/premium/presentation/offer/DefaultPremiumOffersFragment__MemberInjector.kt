/*
 * Assigns the three injected properties of DefaultPremiumOffersFragment from the given scope, in
 * order: the form item factory registry, the UriLauncher, then the PremiumFeaturesItemViewBuilder.
 * If any lookup throws, injection stops, leaving earlier properties set and later ones unset.
 */
package com.obnomex.feature.premium.presentation.offer

import com.obnomex.feature.premium.presentation.offer.PremiumFeaturesItemViewBuilder

import app.form.switchgroup.FormItemFactoryRegistry as FormItemsViewsFactory

import toothpick.MemberInjector
import toothpick.Scope

import fr.m6.m6replay.deeplink.UriLauncher

class DefaultPremiumOffersFragment__MemberInjector : MemberInjector<DefaultPremiumOffersFragment> {
  override fun inject(target: DefaultPremiumOffersFragment, scope: Scope) {
    target.formItemsViewsFactory = scope.getInstance(FormItemsViewsFactory::class.java)
    target.uriLauncher = scope.getInstance(UriLauncher::class.java)
    target.featuresItemViewBuilder = scope.getInstance(PremiumFeaturesItemViewBuilder::class.java)
  }
}
