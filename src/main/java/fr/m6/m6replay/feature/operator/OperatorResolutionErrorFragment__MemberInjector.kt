/*
 * Sets the fragment's config and deepLinkCreator from the given scope, so both types must be
 * resolvable from that scope or its parents.
 */
package fr.m6.m6replay.feature.operator

import config.Config
import fr.m6.m6replay.deeplink.CommonDeepLinkCreator
import toothpick.MemberInjector
import toothpick.Scope

class OperatorResolutionErrorFragment__MemberInjector : MemberInjector<OperatorResolutionErrorFragment> {
  override fun inject(target: OperatorResolutionErrorFragment, scope: Scope) {
    target.config = scope.getInstance(Config::class.java) as Config
    target.deepLinkCreator = scope.getInstance(CommonDeepLinkCreator::class.java) as CommonDeepLinkCreator
  }
  
}
