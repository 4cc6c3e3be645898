package network

/**
 * Marks a Retrofit service method as a call to the platform's middleware.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class ServiceCall
