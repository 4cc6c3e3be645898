package app.policy

/**
 * Gives the kind of the current network connection ("wifi", "cellular", "wire", ...).
 */
interface ConnectivityTypeProvider {
    val connectionType: String
}
