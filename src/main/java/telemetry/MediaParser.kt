package telemetry

/**
 * The type `AppTelemetry` implements. Its callers call no member of it.
 */
interface MediaParser
