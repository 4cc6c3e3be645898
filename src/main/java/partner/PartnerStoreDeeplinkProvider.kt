package partner

/**
 * Implemented by DefaultPartnerStoreDeeplinkProvider. Its callers call no member of it.
 */
interface PartnerStoreDeeplinkProvider
