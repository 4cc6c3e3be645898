// Stand-in for the Algolia Kotlin client (com.algolia.search.configuration.ConfigurationSearch),
// which no registry here serves: the application and key that a ClientSearch is made with. The
// HTTP engine is kept; the stand-in client makes no request with it.
package com.algolia.search.configuration

import com.algolia.search.model.APIKey
import com.algolia.search.model.ApplicationID
import io.ktor.client.engine.HttpClientEngine

public data class ConfigurationSearch(
    val applicationID: ApplicationID,
    val apiKey: APIKey,
    val engine: HttpClientEngine? = null,
)
