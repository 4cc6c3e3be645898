/*
 * Declares a ProfileProvider that holds an injected account repository and adds no members of its
 * own.
 */
package com.obnomex.gigya.profile

import domain.ProfileProvider
import javax.inject.Inject
import account2.AccountRepository as GigyaManager

class GigyaProfileProvider @Inject constructor(
        private val gigyaManager: GigyaManager
) : ProfileProvider
