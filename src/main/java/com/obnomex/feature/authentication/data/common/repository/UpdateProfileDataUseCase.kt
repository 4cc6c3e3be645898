/*
 * Holds the account repository and config, received by injection; it declares no members of its
 * own.
 */
package com.obnomex.feature.authentication.data.common.repository

import account2.AccountRepository
import config.Config as Config2
import javax.inject.Inject

class UpdateProfileDataUseCase @Inject constructor(
    private val gigyaManager: AccountRepository,
    private val config: Config2
)
