package fr.m6.m6replay.feature.search.util

/**
 * The Algolia search hosts of an application, as suffixes of its application id: the main
 * (distributed) host first, then the fallback hosts that AlgoliaInterceptor tries in turn. Each
 * suffix starts with '-', which the interceptor splits on to get the application id back.
 */
val HOST_ARRAY = arrayOf(
    "-dsn.algolia.net",
    "-1.algolianet.com",
    "-2.algolianet.com",
    "-3.algolianet.com"
)
