package repository

/**
 * Implemented by ParentalControlRepositoryImpl. Its callers call no member of it.
 */
interface ParentalControlRepository
