package qualifier

/**
 * Marks a Retrofit method whose response body is read as plain text (the scalars converter, which
 * the server puts before Moshi) rather than as a JSON model.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class ResponseQualifier
