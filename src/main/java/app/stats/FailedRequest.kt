/*
 * Holds mutable failed-request counts by kind alongside a separate total count.
 */
package app.stats

data class FailedRequest(
    var error: Int,
    var absent: Int,
    var timeout: Int,
    var total: Int
)
