/*
 * Fills AbstractEmbeddedPlayerFragment's mConfig field with the Config instance that the given
 * Toothpick scope provides.
 */
package fr.m6.m6replay.fragment

import config.Config as Config2
import toothpick.MemberInjector
import toothpick.Scope

@Suppress("unchecked_cast")
class AbstractEmbeddedPlayerFragment__MemberInjector : MemberInjector<AbstractEmbeddedPlayerFragment> {
  override fun inject(target: AbstractEmbeddedPlayerFragment, scope: Scope) {
    target.mConfig = scope.getInstance(Config2::class.java) as Config2
  }
}
