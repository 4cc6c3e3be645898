/*
 * Injects a TabletSelectionFolderFragment with an AuthenticationStateSource, a UriFactory and an
 * AccountRepository (imported as GigyaManager), all resolved from the scope passed in.
 */
package fr.m6.m6replay.fragment.folder

import app.auth3.AuthenticationStateSource
import app.deeplink.UriFactory
import account2.AccountRepository as GigyaManager
import toothpick.MemberInjector
import toothpick.Scope

class TabletSelectionFolderFragment__MemberInjector : MemberInjector<TabletSelectionFolderFragment> {
    override fun inject(target: TabletSelectionFolderFragment, scope: Scope) {
        // The fields are assigned one after another in this order, so each target property must be
        // a writable member reachable from this class.
        target.mConnectedAuthStrategy = scope.getInstance(AuthenticationStateSource::class.java)
        target.mDeepLinkCreator = scope.getInstance(UriFactory::class.java)
        target.mGigyaManager = scope.getInstance(GigyaManager::class.java)
    }
}
