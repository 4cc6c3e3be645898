package tracking

/**
 * Marks a listener of content events; the events themselves are declared by the tracking
 * interfaces that it is combined with.
 */
interface ContentListener
