package userprofile

/**
 * What a profile field reads its stored value from (ProfileField.readValue); fields cast it to
 * the store they know.
 */
interface ProfileReader
