package live

import fr.m6.m6replay.model.live.TvProgram

/**
 * What is on air on a live stream: the current program and its bounds, and whether the stream may
 * be paused or shifted back. A null flag counts as false.
 */
data class LiveState(
    val currentProgram: TvProgram?,
    val title: String?,
    val subtitle: String?,
    val startTime: Long?,
    val endTime: Long?,
    val isTimeShiftEnabled: Boolean?,
    val isRestricted: Boolean?
)
