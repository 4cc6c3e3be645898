package communications

/**
 * Texts of the communications screen: its subtitle, the push switch's key and value, and the
 * label shown when no user is signed in.
 */
interface CommunicationsResourceProvider {
    val subtitle: String
    val key: String
    val value: String
    val label: String
}
