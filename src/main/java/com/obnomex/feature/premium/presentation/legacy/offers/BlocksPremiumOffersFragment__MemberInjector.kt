/*
 * Sets four fields of a BlocksPremiumOffersFragment from the given scope: the URI launcher, the
 * form item factory registry, the legacy decoration and the offers resource manager.
 */
package com.obnomex.feature.premium.presentation.legacy.offers

import com.obnomex.feature.premium.presentation.legacy.PremiumSubscriptionFlowLegacyDecoration

import app.form.switchgroup.FormItemFactoryRegistry as FormItemsViewsFactory

import offers.BlocksPremiumOffersResourceManager

import toothpick.MemberInjector
import toothpick.Scope

import fr.m6.m6replay.deeplink.UriLauncher

class BlocksPremiumOffersFragment__MemberInjector : MemberInjector<BlocksPremiumOffersFragment> {

    override fun inject(target: BlocksPremiumOffersFragment, scope: Scope) {
        // Each value is looked up by class and then cast. The order of these assignments does not
        // matter, because none of them reads another field.
        target.uriLauncher = scope.getInstance(UriLauncher::class.java) as UriLauncher
        target.formItemsViewsFactory = scope.getInstance(FormItemsViewsFactory::class.java) as FormItemsViewsFactory
        target.decoration = scope.getInstance(PremiumSubscriptionFlowLegacyDecoration::class.java) as PremiumSubscriptionFlowLegacyDecoration
        target.resourceProvider = scope.getInstance(BlocksPremiumOffersResourceManager::class.java) as BlocksPremiumOffersResourceManager
    }
}
