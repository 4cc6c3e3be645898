package fr.m6.m6replay.plugin.consent.bedrock.tcf.common.domain.model

/**
 * The kind of a TCF purpose: one the user may only consent to, one that may also rest on
 * legitimate interest, or a special purpose that carries no user choice.
 */
enum class PurposeType {
    MANDATORY,
    LEGITIMATE,
    SPECIAL
}
