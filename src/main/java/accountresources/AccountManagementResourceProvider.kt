package accountresources

/**
 * Implemented by DefaultAccountManagementResourceProvider. Its callers call no member of it.
 */
interface AccountManagementResourceProvider
