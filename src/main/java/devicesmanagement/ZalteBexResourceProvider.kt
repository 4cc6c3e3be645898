package devicesmanagement

/**
 * Implemented by DefaultZalteBexResourceProvider. Its callers call no member of it.
 */
interface ZalteBexResourceProvider
