package headers

/**
 * Marks a Retrofit API method whose request must carry the user's authentication headers;
 * AuthenticationHeadersInterceptor reads it from the call's Invocation at run time.
 */
@MustBeDocumented
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Authenticated
