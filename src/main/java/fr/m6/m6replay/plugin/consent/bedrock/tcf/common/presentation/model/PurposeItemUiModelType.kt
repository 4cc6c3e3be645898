/*
 * Two kinds of purpose list entry: a plain item or a redirection.
 */
package fr.m6.m6replay.plugin.consent.bedrock.tcf.common.presentation.model

enum class PurposeItemUiModelType {
    ITEM,
    REDIRECTION
}
