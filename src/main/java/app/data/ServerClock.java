package app.data;

import clock.CalendarFactory;
import fr.m6.m6replay.feature.time.api.TimeRepository;

import java.util.Calendar;

/**
 * Holds a reference to the {@linkplain TimeRepository time source} used for the current time.
 *
 * <p>
 *   It also includes a method to get a new calendar instance based on that clock.
 * </p>
 */
@Deprecated
public final class ServerClock
{
  /**
   * The time repository used to get the current time.
   */
  public static TimeRepository clock;

  /** Return the current time in milliseconds. */
  public static long currentTimeMillis()
  {
    // clock is a plain static with no default. It must be assigned before the first call, or this
    // throws NullPointerException.
    return clock.currentTimeMillis();
  }

  /**
   * Creates a new calendar instance from the clock.
   *
   * @return a new calendar instance
   */
  public static Calendar calendar()
  {
    // Needs clock to be assigned first, the same as currentTimeMillis.
    return CalendarFactory.create(clock);
  }
}
