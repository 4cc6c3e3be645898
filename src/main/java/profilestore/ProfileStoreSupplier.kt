package profilestore

/**
 * Gives the uid of the profile the user navigates in ("" when none is chosen).
 */
interface ProfileStoreSupplier {
    val currentProfileUid: String
}
