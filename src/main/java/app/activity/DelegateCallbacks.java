/*
 * Hooks that DelegateActivity calls from onCreate: initialize, build content, or resolve the
 * redirect target.
 */
package app.activity;

import android.app.Activity;
import android.os.Bundle;

public abstract interface DelegateCallbacks
{
  public abstract Class<? extends Activity> getMainActivityClass();
  
  public abstract void onContentCreate(Bundle savedInstanceState);
  
  public abstract void onInitialize();
}
