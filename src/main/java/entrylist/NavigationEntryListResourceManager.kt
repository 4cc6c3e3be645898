package entrylist

/**
 * Texts of a navigation entry list: the version line shown under the Settings list, and the texts
 * of the alert shown when the entries can't be loaded.
 */
interface NavigationEntryListResourceManager {
    val settingsVersionText: String
    val emptyTitle: String
    val emptyMessage: String
    val retryLabel: String
    val retryContentDescription: String
}
