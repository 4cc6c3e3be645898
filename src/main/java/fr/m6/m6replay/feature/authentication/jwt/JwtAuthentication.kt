package fr.m6.m6replay.feature.authentication.jwt

/**
 * Marks a Retrofit API method whose request is sent with the user's JWT.
 */
@MustBeDocumented
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class JwtAuthentication
