package app.bellavio.model

/**
 * Pairing state that the BellaVio data collector reports: BellaVioIdle, or BellaVioReady with
 * the box and network details.
 */
abstract class BellaVioState
