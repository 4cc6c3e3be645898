/*
 * A list row for one vendor with optional headers, a description and an expanded state, typed ITEM
 * (1).
 */
package app.consent.ui

import app.consent.model.Vendor

data class IabVendorUiModel(
    val vendor: Vendor,
    val legitimateHeader: String?,
    val consentHeader: String?,
    val description: String,
    val expanded: Boolean
) : PurposeListItem(ITEM)
