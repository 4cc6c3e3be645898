// Stand-in for the Algolia Kotlin client's Logger (com.algolia.search.logging), which no registry
// here serves: where the client's log lines go.
package com.algolia.search.logging

public fun interface Logger {
    public fun log(message: String)
}
