/*
 * Supplies the account API base URL by reading the accountBaseUrl key from Config on each call.
 */
package fr.m6.m6replay.feature.account.data.inject

import accountinject.UserAccountUrlProvider
import config.Config
import javax.inject.Inject

class UserAccountUrlProviderImpl @Inject constructor(private val config: Config) : UserAccountUrlProvider {

    override fun url() = config["accountBaseUrl"]
}
