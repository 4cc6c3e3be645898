package request

import java.time.ZonedDateTime

/** The time window of the programmes asked for. */
data class EpgParams(val from: ZonedDateTime, val to: ZonedDateTime)
