/*
 * Sealed base for vendor-list rows; subclasses pass one of the integer type codes below.
 */
package app.consent.ui

sealed class PurposeListItem(type: Int) {

    companion object {
        const val LEGITIMATE_INTEREST_HEADER = 0
        const val ITEM = 1
    }
}
