package logout

/**
 * Implemented by AndroidLogoutResourceManager. Its callers call no member of it.
 */
interface LogoutResourceManager
