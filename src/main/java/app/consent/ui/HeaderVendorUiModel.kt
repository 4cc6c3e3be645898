/*
 * A list row holding a header title, with type code LEGITIMATE_INTEREST_HEADER (0).
 */
package app.consent.ui

data class HeaderVendorUiModel(val title: String) : PurposeListItem(LEGITIMATE_INTEREST_HEADER)
