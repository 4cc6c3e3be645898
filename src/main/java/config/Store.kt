package config

/**
 * The store that `app.bundle.ServiceBundle` holds. Its callers call no member of it.
 */
interface Store
