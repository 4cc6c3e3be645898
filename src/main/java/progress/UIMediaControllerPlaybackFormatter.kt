package progress

/**
 * The remote media's position and its seekable range, in milliseconds.
 */
class UIMediaControllerPlaybackFormatter(val currentValue: Long, val minValue: Long, val maxValue: Long)
