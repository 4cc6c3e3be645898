// Stand-in for the Algolia Kotlin client (com.algolia.search.configuration.Credentials), which no
// registry here serves: the application and API key a client signs its requests with.
package com.algolia.search.configuration

import com.algolia.search.model.APIKey
import com.algolia.search.model.ApplicationID

public interface Credentials {
    public val applicationID: ApplicationID
    public val apiKey: APIKey
}
