/*
 * Fills a SelectionFolderFragment with an AuthenticationStateSource, a UriFactory and an
 * AccountRepository (aliased GigyaManager), each obtained from the scope passed in.
 */
package fr.m6.m6replay.fragment.folder

import app.auth3.AuthenticationStateSource
import app.deeplink.UriFactory
import account2.AccountRepository as GigyaManager
import toothpick.MemberInjector
import toothpick.Scope

class SelectionFolderFragment__MemberInjector : MemberInjector<SelectionFolderFragment> {
    override fun inject(target: SelectionFolderFragment, scope: Scope) {
        // Each lookup assigns straight to a property, so these fields must stay mutable and
        // visible outside the fragment class.
        target.mConnectedAuthStrategy = scope.getInstance(AuthenticationStateSource::class.java)
        target.mDeepLinkCreator = scope.getInstance(UriFactory::class.java)
        target.mGigyaManager = scope.getInstance(GigyaManager::class.java)
    }
}
