package fr.m6.m6replay.plugin.consent.bedrock.tcf.common.resourcemanager

/** Texts of the TCF purposes screen; written from TcfPurposesViewModel's calls. */
interface TcfPurposesResourceManager {
    val title: String
    val description: String
    val acceptAllText: String
    val rejectAllText: String
    val saveText: String
    val errorMessage: String
    val errorButtonText: String?
    fun getLegitimateInterestTitle(): String?
    fun getConsentTitle(): String?
    fun getRedirectionTitle(): String
}
