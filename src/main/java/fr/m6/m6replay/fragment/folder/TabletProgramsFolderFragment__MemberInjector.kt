/*
 * Gives a TabletProgramsFolderFragment its mGigyaManager field, an AccountRepository instance
 * imported as GigyaManager, taken from the given scope.
 */
package fr.m6.m6replay.fragment.folder

import account2.AccountRepository as GigyaManager
import toothpick.MemberInjector
import toothpick.Scope

class TabletProgramsFolderFragment__MemberInjector : MemberInjector<TabletProgramsFolderFragment> {
    override fun inject(target: TabletProgramsFolderFragment, scope: Scope) {
        target.mGigyaManager = scope.getInstance(GigyaManager::class.java)
    }
}
