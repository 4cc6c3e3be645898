package fr.m6.m6replay.feature.offline.download

import javax.inject.Inject

/**
 * No dependencies, so its factory builds it without using the scope.
 */
class GetImageUrlUseCase @Inject constructor() {

    /**
     * Drops the query string (and what follows it), e.g. "a.jpg?w=10" gives "a.jpg".
     */
    fun getImageUrlWithoutQueryParams(urlWithQueryParams: String): String = urlWithQueryParams.substringBefore('?')
}
