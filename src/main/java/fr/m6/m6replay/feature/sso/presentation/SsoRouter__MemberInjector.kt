/*
 * Toothpick member injector that sets the mDeepLinkCreator field of an already built SsoRouter
 * from the scope's CommonDeepLinkCreator.
 */
package fr.m6.m6replay.feature.sso.presentation

import fr.m6.m6replay.deeplink.CommonDeepLinkCreator

import toothpick.MemberInjector
import toothpick.Scope

internal class SsoRouter__MemberInjector : MemberInjector<SsoRouter> {
  override fun inject(target: SsoRouter, scope: Scope) {
    target.mDeepLinkCreator = scope.getInstance(CommonDeepLinkCreator::class.java) as CommonDeepLinkCreator
  }
}
