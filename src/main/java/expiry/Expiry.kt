/*
 * Models expiry as never, immediate, or after a timed duration.
 */
package expiry

import java.util.concurrent.TimeUnit

sealed class Expiry {
  object Never : Expiry()
  object Immediate : Expiry()
  class Timed(val duration: Long, val timeUnit: TimeUnit) : Expiry()
}
