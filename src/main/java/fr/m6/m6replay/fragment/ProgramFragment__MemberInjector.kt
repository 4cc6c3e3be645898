/*
 * Injects ProgramFragment's URI launcher, account repository and URI factory fields from the given
 * Toothpick scope.
 */
package fr.m6.m6replay.fragment

import app.deeplink.UriFactory
import account2.AccountRepository
import toothpick.MemberInjector
import toothpick.Scope
import fr.m6.m6replay.deeplink.UriLauncher

@Suppress("unchecked_cast")
class ProgramFragment__MemberInjector : MemberInjector<ProgramFragment> {
  private val superMemberInjector: MemberInjector<AbstractEmbeddedPlayerFragment> = AbstractEmbeddedPlayerFragment__MemberInjector()

  override fun inject(target: ProgramFragment, scope: Scope) {
    // Running the parent injector first fills mConfig as well; without it only the three subclass
    // fields would be set.
    superMemberInjector.inject(target, scope)
    target.mUriLauncher = scope.getInstance(UriLauncher::class.java) as UriLauncher
    target.mGigyaManager = scope.getInstance(AccountRepository::class.java) as AccountRepository
    target.mDeepLinkCreator = scope.getInstance(UriFactory::class.java) as UriFactory
  }
}
