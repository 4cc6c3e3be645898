package api.token

import io.reactivex.Maybe

interface TokenRequester {

    /**
     * Exchanges a login and password for a token string, delivered through Maybe.
     */
    fun requestToken(login: String, password: String): Maybe<String>
}
