// Stand-in for the Algolia Kotlin client (com.algolia.search.transport.RequestOptions), which no
// registry here serves: the per-request options a call may carry (here named only as a type).
package com.algolia.search.transport

public class RequestOptions
