/*
 * Fills DeepLinkActivity's uriLauncher with the UriLauncher instance that the given Toothpick
 * scope resolves.
 */
package fr.m6.m6replay.activity

import toothpick.MemberInjector
import toothpick.Scope
import fr.m6.m6replay.deeplink.UriLauncher

class DeepLinkActivity__MemberInjector() : MemberInjector<DeepLinkActivity> {
  override fun inject(target: DeepLinkActivity, scope: Scope) {
    target.uriLauncher = scope.getInstance(UriLauncher::class.java) as UriLauncher
  }
}
