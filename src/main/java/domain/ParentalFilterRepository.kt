package domain

/**
 * Implemented by NorreMexRepositoryImpl. Its callers call no member of it.
 */
interface ParentalFilterRepository
