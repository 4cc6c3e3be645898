package app.activity;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.p_2;

public final class FragmentHolder<T extends p_2>
{
  public final T fragment;
  /**
   * Bound to the main looper, so posted work runs on the UI thread.
   */
  public Handler mainHandler = new Handler(Looper.getMainLooper());
  
  public FragmentHolder(T paramT)
  {
    this.fragment = paramT;
  }
}
