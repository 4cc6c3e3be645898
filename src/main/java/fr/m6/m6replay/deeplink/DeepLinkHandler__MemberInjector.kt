/*
 * Fills DeepLinkHandler's matcher and launcher from the given scope, writing to the object
 * directly; the target argument is that same object.
 */
package fr.m6.m6replay.deeplink

import fr.m6.m6replay.helper.deeplink.DeepLinkMatcher
import toothpick.MemberInjector
import toothpick.Scope
import fr.m6.m6replay.deeplink.UriLauncher

class DeepLinkHandler__MemberInjector : MemberInjector<DeepLinkHandler> {
  override fun inject(target: DeepLinkHandler, scope: Scope) {

    DeepLinkHandler.deepLinkMatcher = scope.getInstance(DeepLinkMatcher::class.java)

    DeepLinkHandler.uriLauncher = scope.getInstance(UriLauncher::class.java)

  }

}
