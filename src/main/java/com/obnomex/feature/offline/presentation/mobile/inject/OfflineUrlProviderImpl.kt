/*
 * Supplies the offline feature's users base URL, read once from the "usersBaseUrl" configuration
 * entry at construction and returned unchanged by getUrl.
 */
package com.obnomex.feature.offline.presentation.mobile.inject

import config.Config
import urls.OfflineUrlProvider
import com.obnomex.component.config.domain.ConfigImpl
import javax.inject.Inject

class OfflineUrlProviderImpl @Inject constructor(
        config: Config
) : OfflineUrlProvider {
    val usersBaseUrl: String = (config as ConfigImpl).getString("usersBaseUrl")

    override fun getUrl(): String = usersBaseUrl
}
