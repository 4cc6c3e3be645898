/*
 * Texts come from function calls; legitimateHeader, consentHeader, contentTitle and
 * errorButtonText may return null, and the others never do.
 */
package fr.m6.m6replay.plugin.consent.bedrock.tcf.common.resourcemanager

/** Texts of the TCF vendors screen; written from TcfVendorsViewModel's calls. */
interface TcfVendorsResourceManager {
    fun headerTitle(): String
    fun legitimateHeader(): String?
    fun consentHeader(): String?
    fun vendorDescription(): String
    fun contentTitle(): String?
    fun contentDescription(): String
    fun acceptAllLabel(): String
    fun rejectAllLabel(): String
    fun saveLabel(): String
    fun errorMessage(): String
    fun errorButtonText(): String?
}
