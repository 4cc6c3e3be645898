package communications

/**
 * Texts of the communications consent screen.
 */
interface CommunicationsResourceManager {
    val title: String?
    val description: String
    val infoEditErrorMessage: String
}
