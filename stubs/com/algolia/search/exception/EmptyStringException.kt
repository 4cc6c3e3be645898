// Stand-in for the Algolia Kotlin client (com.algolia.search.exception.EmptyStringException), which
// no registry here serves: thrown when a name or key is given as an empty string.
package com.algolia.search.exception

public class EmptyStringException(name: String) : Exception("$name must not have an empty string value.")
