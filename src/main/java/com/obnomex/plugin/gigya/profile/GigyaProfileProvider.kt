/*
 * ProfileProvider that holds an injected AccountRepository (GigyaManager) and adds no members of
 * its own.
 */
package com.obnomex.plugin.gigya.profile

import domain.ProfileProvider
import javax.inject.Inject
import account2.AccountRepository as GigyaManager

class GigyaProfileProvider @Inject constructor(
        private val gigyaManager: GigyaManager
) : ProfileProvider {

}
