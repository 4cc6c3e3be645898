/*
 * Lists the login providers a user can have, UNKNOWN included.
 */
package com.obnomex.utils.user.model

enum class UserLoginProvider {
    EMAIL, FACEBOOK, GOOGLE, APPLE, PAIRING, UNKNOWN
}
