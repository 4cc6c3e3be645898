package app.request

/**
 * Tag put on the app's own API requests (OkHttp's tag keyed by this class), so they can be told
 * apart from other traffic on the shared client.
 */
object RequestTag
