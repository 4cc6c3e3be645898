/*
 * Keeps a fragment activity together with a handler bound to the main looper, so posted work runs
 * on the main thread.
 */
package app.activity;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

public final class FragmentHolder<T extends FragmentActivity>
{
  public final T activity;
  public Handler handler = new Handler(Looper.getMainLooper());
  
  public FragmentHolder(T activity)
  {
    this.activity = activity;
  }
}
