/*
 * Sets the fragment's two injected fields by looking up each type in the given scope and casting
 * the result. The factory calls this, and so does Toothpick.inject in the fragment's onCreate.
 */
package fr.m6.m6replay.feature.premium.presentation.mirotra

import fr.m6.m6replay.deeplink.UriLauncher
import app.form.switchgroup.FormItemFactoryRegistry as FormItemsViewsFactory
import toothpick.MemberInjector
import toothpick.Scope

@Suppress("ClassName", "RedundantVisibilityModifier")
public class MiroTraOfferFragment__MemberInjector : MemberInjector<MiroTraOfferFragment> {

  override fun inject(target: MiroTraOfferFragment, scope: Scope) {
    target.formItemsViewsFactory = scope.getInstance(FormItemsViewsFactory::class.java) as FormItemsViewsFactory
    target.uriLauncher = scope.getInstance(UriLauncher::class.java) as UriLauncher
  }
}
