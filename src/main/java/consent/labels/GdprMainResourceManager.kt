package consent.labels

/**
 * Texts of the main device-consent screen: its title, the terms with their links, the three
 * actions, the reminder shown under them and the message for a failed save.
 */
interface GdprMainResourceManager {
    val title: String
    val termsWithLinks: String
    val acceptAction: String
    val rejectAction: String
    val configureAction: String
    val reminderMessage: String
    val infoEditErrorMessage: String
}
