/*
 * Bundle of tracking hosts and identifiers, each exposed as a read-only property.
 */
package app.strings

class TrackingConfig(
    val hitCollectorHost: String,
    val projectName: String,
    val scriptIdentifier: String,
    val displayAdEmitterHost: String
)
