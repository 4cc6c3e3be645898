package userprofile

/**
 * What a profile field writes its value to (ProfileField.writeValue); fields cast it to the store
 * they know.
 */
interface ProfileWriter
