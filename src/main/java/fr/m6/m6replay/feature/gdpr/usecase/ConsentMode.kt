package fr.m6.m6replay.feature.gdpr.usecase

/**
 * The consent flow a configuration selects ("gdpr", "tcf" or "tcf_bytel").
 */
enum class ConsentMode {
    GDPR,
    TCF,
    TCF_BYTEL
}
