package avatar

/**
 * The texts and images of the avatar selection screen (AndroidAvatarSelectionResourceManager
 * implements it over the app's resources).
 */
interface AvatarSelectionResourceManager {
    /** The title of an avatar category's section. */
    fun getCategoryTitle(category: String?): String
}
