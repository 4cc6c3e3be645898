package changepassword

/**
 * Implemented by AndroidChangePasswordResourceProvider, AndroidChangePasswordResourceProvider. Its callers call no member of it.
 */
interface ChangePasswordResourceProvider
