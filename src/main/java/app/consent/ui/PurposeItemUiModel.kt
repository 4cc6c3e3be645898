/*
 * A row for one purpose with optional legitimate-interest and consent titles, typed ITEM; it
 * starts collapsed unless expanded is passed.
 */
package app.consent.ui

import app.consent.model.Purpose
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.presentation.model.PurposeItemUiModelType

data class PurposeItemUiModel(
    val purpose: Purpose,
    val legitimateInterestTitle: String?,
    val consentTitle: String?,
    val expanded: Boolean = false,
) : ItemUiModel(PurposeItemUiModelType.ITEM)
