package avatar

/**
 * The texts and images of the avatar selection screen (AndroidAvatarSelectionResourceManager
 * implements it over the app's resources).
 */
interface AvatarSelectionResourceManager
