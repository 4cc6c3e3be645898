package controls

/**
 * The playing control view that ProgressControlHandler holds while one is attached.
 */
interface ProgressControlView
