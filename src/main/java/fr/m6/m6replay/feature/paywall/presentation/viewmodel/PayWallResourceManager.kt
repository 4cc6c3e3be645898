/*
 * Lookup of the paywall texts; AndroidPayWallResourceManager reads them from Android resources.
 */
package fr.m6.m6replay.feature.paywall.presentation.viewmodel

interface PayWallResourceManager {

    fun getTitle(): String

    fun getLoginText(): String

    fun getLogoutText(): String

    fun getSubscribeActionText(): String

    fun getGenericErrorMessage(): String
}
