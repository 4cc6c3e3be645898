/*
 * Counts down a duration on a Handler and calls onTick once when it runs out, with pausing and
 * resuming done through stop and start. stop adds the running segment to the elapsed total and
 * shrinks the remaining duration by the same amount, so the next start waits only for the time
 * that is left.
 */
package app.iam.banner;

import android.os.Handler;
import android.os.SystemClock;

public abstract class PausableTimer
{
  public final Runnable tickRunnable = new Runnable()
  {
    @Override
    public final void run()
    {
      PausableTimer timer = PausableTimer.this;
      if (timer.running)
      {
        timer.stop();
        PausableTimer.this.onTick();
      }
    }
  };
  public long durationMillis;
  public final Handler handler = new Handler();
  public long elapsed;
  public boolean running;
  public long startTime;
  
  public PausableTimer(long durationMillis)
  {
    this.durationMillis = durationMillis;
  }
  
  public abstract void onTick();
  
  public final long getElapsedTime()
  {
    if (this.running) {
      // While running, the elapsed time is the banked total plus the current segment; for example,
      // 2000 ms banked, started at 10000 and now at 10500 gives 2500.
      return SystemClock.elapsedRealtime() + this.elapsed - this.startTime;
    }
    return this.elapsed;
  }
  
  public final void start()
  {
    if (this.running) {
      return;
    }
    this.running = true;
    this.startTime = SystemClock.elapsedRealtime();
    long duration = this.durationMillis;
    if (duration > 0L) {
      this.handler.postDelayed(this.tickRunnable, duration);
    } else {
      this.handler.post(this.tickRunnable);
    }
  }
  
  public final void stop()
  {
    if (!this.running) {
      return;
    }
    this.elapsed += (SystemClock.elapsedRealtime() - this.startTime);
    this.running = false;
    this.handler.removeCallbacks(this.tickRunnable);
    long duration = this.durationMillis;
    long now = SystemClock.elapsedRealtime();
    this.durationMillis = Math.max(0L, duration - (now - this.startTime));
  }
}
