package fr.m6.m6replay.user

/**
 * This enum declare (the most common) gender users can say that they are.
 */
enum class Gender private constructor(value: String) {

    /**
     * Female.
     */
    FEMALE("f"),

    /**
     * Male.
     */
    MALE("m"),

    /**
     * Non-binary, gender-fluid, agender or any other gender that could not appear in the list.
     */
    UNKNOWN("u"),
}
