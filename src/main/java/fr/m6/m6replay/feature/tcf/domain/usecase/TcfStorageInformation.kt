package fr.m6.m6replay.feature.tcf.domain.usecase

/**
 * One storage disclosure of a vendor, with its purpose ids resolved to their names in the global
 * vendor list.
 */
data class TcfStorageInformation(
    val value: String,
    val type: String,
    val maxAgeSeconds: Int,
    val domain: String?,
    val purposes: List<String>
)
