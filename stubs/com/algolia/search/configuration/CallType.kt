// Stand-in for the Algolia Kotlin client's CallType (com.algolia.search.configuration), which no
// registry here serves: whether a request reads or writes, which picks its timeout.
package com.algolia.search.configuration

public enum class CallType {
    Read,
    Write
}
