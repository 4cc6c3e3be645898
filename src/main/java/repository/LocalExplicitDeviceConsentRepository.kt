package repository

/**
 * Implemented by LocalExplicitDeviceConsentRepositoryImpl. Its callers call no member of it.
 */
interface LocalExplicitDeviceConsentRepository
