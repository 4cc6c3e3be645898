package app.bellavio.model

/**
 * Singleton BellaVioState, so every idle reference shares this one instance.
 */
object BellaVioIdle : BellaVioState()
