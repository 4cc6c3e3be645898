/*
 * Holds an account API and a config; declares no behaviour itself.
 */
package com.obnomex.feature.account.data.common.repository

import gigya.AccountApi
import config.Config as ProfileService

class UpdateProfileDataUseCase(private val gigyaManager: AccountApi, private val config: ProfileService)
