package config

/**
 * Settings that `app.bundle.BundlePair` and `ServiceBundle` hold. Their callers call no member of it.
 */
interface Settings
