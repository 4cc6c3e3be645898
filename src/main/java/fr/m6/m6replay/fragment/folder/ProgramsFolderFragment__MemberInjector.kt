/*
 * Sets a ProgramsFolderFragment's mGigyaManager field to the AccountRepository instance, imported
 * under the GigyaManager alias, from the given scope.
 */
package fr.m6.m6replay.fragment.folder

import account2.AccountRepository as GigyaManager
import toothpick.MemberInjector
import toothpick.Scope

class ProgramsFolderFragment__MemberInjector : MemberInjector<ProgramsFolderFragment> {
    override fun inject(target: ProgramsFolderFragment, scope: Scope) {
        target.mGigyaManager = scope.getInstance(GigyaManager::class.java)
    }
}
