package authtoken

import okio.ByteString

/**
 * The platform's secret key, with which the authentication tokens of the requests are signed
 * (HMAC-SHA256 of the reference date).
 */
class AuthenticationTokenConfig(val secretKey: ByteString)
