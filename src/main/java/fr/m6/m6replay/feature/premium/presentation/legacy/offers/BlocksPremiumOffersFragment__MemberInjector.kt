/*
 * Fills three fields of BlocksPremiumOffersFragment, a UriLauncher, a FormItemFactoryRegistry and
 * a PremiumSubscriptionFlowLegacyDecoration. Each is looked up by class in the given scope and
 * assigned directly.
 */
package fr.m6.m6replay.feature.premium.presentation.legacy.offers

import fr.m6.m6replay.feature.premium.presentation.legacy.PremiumSubscriptionFlowLegacyDecoration

import fr.m6.m6replay.deeplink.UriLauncher

import app.form.switchgroup.FormItemFactoryRegistry as FormItemsViewsFactory

import toothpick.MemberInjector
import toothpick.Scope

internal class BlocksPremiumOffersFragment__MemberInjector : MemberInjector<BlocksPremiumOffersFragment> {
    override fun inject(target : BlocksPremiumOffersFragment, scope: Scope) {
        target.uriLauncher = scope.getInstance(UriLauncher::class.java)
        target.formItemsViewsFactory = scope.getInstance(FormItemsViewsFactory::class.java)
        target.decoration = scope.getInstance(PremiumSubscriptionFlowLegacyDecoration::class.java)
    }
}
