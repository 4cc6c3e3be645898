package api.token

import a60.h_2

interface TokenRequester {

    /**
     * Exchanges a login and password for a token string, delivered through h_2.
     */
    fun requestToken(login: String, password: String): h_2<String>
}
