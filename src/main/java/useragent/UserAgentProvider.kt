package useragent

/**
 * The User-Agent header value of the app's requests (DefaultUserAgentProvider builds it,
 * UserAgentInterceptor sets it).
 */
interface UserAgentProvider {
    fun getUserAgent(): String
}
