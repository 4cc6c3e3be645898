package fr.m6.m6replay.user

/**
 * Represents a user of the application.
 */
interface User {
    /**
     * The id of the user.
     */
    val id: String?

    /**
     * The email of the user.
     */
    val email: String?

    /**
     * The first name (given name) of the user.
     */
    val firstName: String?

    /**
     * The last name (surname/family name) of the user.
     */
    val lastName: String?

    /**
     * The gender of the user.
     */
    val gender: Gender

    /**
     * The day of the birthdate of the user.
     */
    val birthDay: Int?

    /**
     * The month of the birthdate of the user.
     */
    val birthMonth: Int?

    /**
     * The full year of the birthdate of the user.
     */
    val birthYear: Int?

    /**
     * The URL to a thumbnail of the profile picture of this user.
     */
    val thumbnailUrl: String?

    /**
     * The URL to the profile picture of this user.
     */
    val photoUrl: String?
}
