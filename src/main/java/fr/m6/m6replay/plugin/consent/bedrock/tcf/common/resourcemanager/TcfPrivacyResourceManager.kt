package fr.m6.m6replay.plugin.consent.bedrock.tcf.common.resourcemanager

/** Texts of the TCF privacy screen; written from TcfPrivacyViewModel's calls. */
interface TcfPrivacyResourceManager {
    val title: String
    val description: String
    fun mandatoryTitle(): String
    fun mandatoryDescription(): String
    fun purposesTitle(): String
    fun purposesDescription(): String
    fun saveDescription(): String?
    fun errorMessage(): String
    fun errorButtonText(): String?
}
