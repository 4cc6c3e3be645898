package formdata

/**
 * The texts of a form; taken by ChangeEmailVerificationFormRepository. Its callers call no member of it.
 */
interface FormResourceProvider
