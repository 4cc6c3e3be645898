package domain

/**
 * Updates the signed-in user's profile on the account server. Each implementation offers its own
 * updateProfile for the profile type of its account SDK; callers hold it through this type.
 */
interface UpdateProfileRepository
