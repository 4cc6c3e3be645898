package controls

/**
 * The playing control view that VideoControlViewHandler holds while one is attached.
 */
interface VideoControlView
