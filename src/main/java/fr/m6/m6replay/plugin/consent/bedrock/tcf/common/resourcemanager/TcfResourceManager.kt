package fr.m6.m6replay.plugin.consent.bedrock.tcf.common.resourcemanager

/** Texts of the TCF main screen; written from TcfMainViewModel's calls. */
interface TcfResourceManager {
    fun title(): String?
    fun terms(): String
    fun acceptAllButtonText(): String
    fun rejectAllButtonText(): String
    fun configureConsentText(): String?
    fun errorMessage(): String
    fun errorButtonText(): String?
}
