/*
 * Enum with exactly two constants, PROFILE and DATA, in that order.
 */
package gigya.user

enum class ProfileDataKind { PROFILE, DATA }
