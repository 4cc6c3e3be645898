/*
 * A row that shows only a title and has the type REDIRECTION.
 */
package app.consent.ui

import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.presentation.model.PurposeItemUiModelType

data class RedirectionItemUiModel(val title: String) : ItemUiModel(
    PurposeItemUiModelType.REDIRECTION,
)
