/*
 * Implements AccountRepository while holding only another injected AccountRepository as a
 * property.
 */
package com.obnomex.gigya.account

import account2.AccountRepository
import javax.inject.Inject
import account2.AccountRepository as GigyaManager

class GigyaRefreshAccountRepository @Inject constructor(
            val gigyaManager: GigyaManager
) : AccountRepository
