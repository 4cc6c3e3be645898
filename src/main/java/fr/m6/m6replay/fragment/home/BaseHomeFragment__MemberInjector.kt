/*
 * Fills seven fields of a BaseHomeFragment from a Toothpick scope, with one lookup per field in
 * the order written. Each lookup is keyed by the class named in the import, so an aliased import
 * decides which binding is used. If a lookup throws, the fields after it stay unset.
 */
package fr.m6.m6replay.fragment.home

import config.Config
import app.deeplink.UriFactory
import fr.m6.m6replay.manager.RatingManager
import account2.AccountRepository as GigyaManager
import ixvirix.IxvirixManager
import app.premium.subscription2.PremiumRemoteDataSource
import toothpick.MemberInjector
import toothpick.Scope
import fr.m6.m6replay.deeplink.UriLauncher

public class BaseHomeFragment__MemberInjector : MemberInjector<BaseHomeFragment> {
  public override fun inject(target: BaseHomeFragment, scope: Scope) {
    target.config = scope.getInstance(Config::class.java) as Config
    target.mSubscriptionRepository = scope.getInstance(PremiumRemoteDataSource::class.java) as PremiumRemoteDataSource
    target.mDeepLinkCreator = scope.getInstance(UriFactory::class.java) as UriFactory
    target.mUriLauncher = scope.getInstance(UriLauncher::class.java) as UriLauncher
    target.mIxvirixManager = scope.getInstance(IxvirixManager::class.java) as IxvirixManager
    // The key is account2.AccountRepository, imported under another name, so the scope must hold a
    // binding for that class.
    target.mGigyaManager = scope.getInstance(GigyaManager::class.java) as GigyaManager
    target.mRatingManager = scope.getInstance(RatingManager::class.java) as RatingManager
  }
}
