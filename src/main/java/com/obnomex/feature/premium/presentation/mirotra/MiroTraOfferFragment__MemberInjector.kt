/*
 * Sets the fragment's formItemsViewsFactory and uriLauncher from the scope, looking each up by
 * class and overwriting any value already set. FormItemsViewsFactory is an import alias, so the
 * lookup key is FormItemFactoryRegistry.
 */
package com.obnomex.feature.premium.presentation.mirotra

import app.form.switchgroup.FormItemFactoryRegistry as FormItemsViewsFactory
import toothpick.MemberInjector
import toothpick.Scope
import fr.m6.m6replay.deeplink.UriLauncher

class MiroTraOfferFragment__MemberInjector : MemberInjector<fr.m6.m6replay.feature.premium.presentation.mirotra.MiroTraOfferFragment> {
  override fun inject(target: fr.m6.m6replay.feature.premium.presentation.mirotra.MiroTraOfferFragment, scope: Scope) {
    target.formItemsViewsFactory = scope.getInstance(app.form.switchgroup.FormItemFactoryRegistry::class.java) as FormItemsViewsFactory
    target.uriLauncher = scope.getInstance(fr.m6.m6replay.deeplink.UriLauncher::class.java) as UriLauncher
  }
}
