// Stand-in for the Algolia Kotlin client's RetryableHost (com.algolia.search.configuration), which
// no registry here serves: a host the client may send its calls to.
package com.algolia.search.configuration

public data class RetryableHost(val url: String)
