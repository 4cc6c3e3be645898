package app.tracking

/**
 * The tracking service that PremiumDependencies looks up in the application scope. No caller
 * reads a member of it.
 */
interface TrackingService
