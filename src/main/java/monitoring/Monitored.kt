package monitoring

/**
 * Marks a Retrofit method whose calls are monitored; kept at run time so that interceptors can
 * find it on the request's Invocation method.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Monitored
