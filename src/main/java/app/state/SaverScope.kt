package app.state

/**
 * The receiver that a [StateSaver] saves in. The savers here call nothing on it.
 */
interface SaverScope
