/*
 * Sealed base for purpose rows; each subclass passes a PurposeItemUiModelType, which is not kept
 * as a property.
 */
package app.consent.ui

import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.presentation.model.PurposeItemUiModelType

sealed class ItemUiModel(
    purposeItemUiModelType: PurposeItemUiModelType,
)
