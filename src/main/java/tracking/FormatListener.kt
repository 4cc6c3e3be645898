package tracking

/**
 * Marks a listener of format events; the events themselves are declared by the tracking
 * interfaces that it is combined with.
 */
interface FormatListener
