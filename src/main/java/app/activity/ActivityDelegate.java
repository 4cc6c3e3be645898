/*
 * Pairs an activity with the redirecting flag that DelegateActivity.onCreate sets and later reads.
 */
package app.activity;

import android.app.Activity;

public final class ActivityDelegate<T extends Activity & DelegateCallbacks>
{
  public final T activity;
  public boolean redirecting;
  
  public ActivityDelegate(T activity)
  {
    this.activity = activity;
  }
}
