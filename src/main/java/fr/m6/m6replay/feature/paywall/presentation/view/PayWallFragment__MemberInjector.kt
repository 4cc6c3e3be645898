/*
 * Sets the fragment's uriLauncher field from the UriLauncher binding in the given Toothpick scope.
 */
package fr.m6.m6replay.feature.paywall.presentation.view

import fr.m6.m6replay.deeplink.UriLauncher
import toothpick.MemberInjector
import toothpick.Scope

class PayWallFragment__MemberInjector : MemberInjector<PayWallFragment>  {

  override fun inject(target : PayWallFragment, scope: Scope) {
    target.uriLauncher = scope.getInstance(UriLauncher::class.java)
  }
}
